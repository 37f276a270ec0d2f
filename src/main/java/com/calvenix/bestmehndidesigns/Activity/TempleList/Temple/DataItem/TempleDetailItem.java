/*
 * Describes a temple detail response: a status and message, one Temple record, and a list of
 * gallery images. The classes have getters only, and nothing in them sets a value, so the fields
 * stay null unless filled from outside. The gallery list type is the same one the pager passes to
 * the gallery page.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem;

import java.io.Serializable;
import java.util.ArrayList;

public class TempleDetailItem {


    private String status;
    private String msg;
    private Temple temple;
    /**
     * Gallery entries in order. GalleryFragment keeps this order when it converts them for its
     * grid.
     */
    private ArrayList<TempleGallery> templegallery;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Temple getTemple() {
        return temple;
    }

    public ArrayList<TempleGallery> getTemplegallery() {
        return templegallery;
    }



    /**
     * Full record of one temple: text sections, contact and social links, five banner image slots,
     * timing and a date-time string. It is a non-static inner class, so each instance is tied to
     * an enclosing TempleDetailItem.
     */
    public class Temple {
        private String id;
        private String cat_id;
        private String name;
        private String address;
        private String addressenglish;
        private String details;
        private String history;
        private String manyta;
        private String website;
        private String facebook;
        private String twitter;
        private String instagram;
        private String kooapp;
        private String youtube;
        private String emailaddress;
        private String mobileno;
        /**
         * Five separate banner fields rather than a list. Each is read on its own, and any of them
         * may be null.
         */
        private String banner1;
        private String banner2;
        private String banner3;
        private String banner4;
        private String banner5;
        private String timing;
        private String date_time;

        public String getTiming() {
            return timing;
        }

        public String getId() {
            return id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressenglish() {
            return addressenglish;
        }

        public String getDetails() {
            return details;
        }

        public String getHistory() {
            return history;
        }

        public String getManyta() {
            return manyta;
        }

        public String getWebsite() {
            return website;
        }

        public String getFacebook() {
            return facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getKooapp() {
            return kooapp;
        }

        public String getYoutube() {
            return youtube;
        }

        public String getEmailaddress() {
            return emailaddress;
        }

        public String getMobileno() {
            return mobileno;
        }

        public String getBanner1() {
            return banner1;
        }

        public String getBanner2() {
            return banner2;
        }

        public String getBanner3() {
            return banner3;
        }

        public String getBanner4() {
            return banner4;
        }

        public String getBanner5() {
            return banner5;
        }

        public String getDate_time() {
            return date_time;
        }
    }

    /**
     * One gallery image, made of its id and the imgavatar path. GalleryFragment copies both values
     * into StatusDataItem.Festival objects for display. It is a non-static inner class and is
     * marked Serializable.
     */
    public class TempleGallery implements Serializable {
        private String id;
        private String imgavatar;

        public String getId() {
            return id;
        }

        public String getImgavatar() {
            return imgavatar;
        }
    }
}
