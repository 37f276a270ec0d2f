/*
 * Holds a status, a message and a list of donation entries, each with contact, payment and link
 * fields stored as Strings.
 */
package com.calvenix.bestmehndidesigns.util;

import java.util.ArrayList;

public class DonateApi {
    private String status;
    private String msg;
    /**
     * Null when absent, so callers must check it before iterating.
     */
    private ArrayList<donationlist> donationlist;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<DonateApi.donationlist> getDonationlist() {
        return donationlist;
    }

    /**
     * Getters only. desc1/desc2 and donatelink1/donatelink2 are paired slots read independently,
     * and any of them may be null.
     */
    public class donationlist {
        private String id;
        private String mobile;
        private String upiid;
        private String desc1;
        private String desc2;
        private String donatelink1;
        private String donatelink2;
        private String qrcode;

        public String getDesc1() {
            return desc1;
        }

        public String getDesc2() {
            return desc2;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUpiid() {
            return upiid;
        }

        public String getDonatelink1() {
            return donatelink1;
        }

        public String getDonatelink2() {
            return donatelink2;
        }

        public String getQrcode() {
            return qrcode;
        }
    }
}
