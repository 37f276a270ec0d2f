/*
 * A plain data holder for a temple's contact details: mail, phone, website, address, timing and
 * four social links. It is Serializable so that a list of these can be put in a Bundle as one
 * argument for the information tab page. Every field starts as null and changes only through its
 * setter, with no checks.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem;

import java.io.Serializable;

public class Information implements Serializable {

    private String mailid;
    private String mobile;
    private String website;
    private String add;
    private String timing;
    private  String fb;
    private  String insta;
    private  String twitter;
    private  String yt;

    /**
     * Each getter returns null for any field whose setter was never called.
     */
    public String getMailid() {
        return mailid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWebsite() {
        return website;
    }

    public String getAdd() {
        return add;
    }

    public String getTiming() {
        return timing;
    }

    public String getFb() {
        return fb;
    }

    public String getInsta() {
        return insta;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getYt() {
        return yt;
    }

    public void setMailid(String mailid) {
        this.mailid = mailid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public void setFb(String fb) {
        this.fb = fb;
    }

    public void setInsta(String insta) {
        this.insta = insta;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setYt(String yt) {
        this.yt = yt;
    }
}
