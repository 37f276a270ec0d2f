/*
 * Carries one page of user feed posts with a status, message, pagination limit and count. Each
 * post holds its author, media links, text fields, status flags and like and comment totals. Apart
 * from islike, every field is exposed only by a getter, so islike is the one value callers can
 * change once the object has been filled.
 */
package com.calvenix.bestmehndidesigns.util;

import java.util.ArrayList;

public class UserPostPojo {

    private String status;
    private String msg;
    private String paginationlimit;
    private int count;
    private ArrayList<UserPostPojo.userfeeds> userfeeds;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getPaginationlimit() {
        return paginationlimit;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<userfeeds> getUserfeeds() {
        return userfeeds;
    }

    /**
     * A non-static inner class, so every post instance is tied to an enclosing UserPostPojo.
     */
    public class userfeeds{

    private String id;
    private String userid;
    private String mode;
    private String avatar;
    private String appId;
    private String video;
    private String title;
    private String blog;
    private String quote;
    private String status;
    private String del_status;
    private String date_time;

    /**
     * Like and comment totals are plain ints, so a value that is never set reads as 0.
     */
    private int alllike;
    private int allcomment;
    /**
     * The like state is an int flag rather than a boolean, and setIslike overwrites it in place.
     */
    private int islike;

    public int getIslike() {
        return islike;
    }
    public void setIslike(int islike) {
        this.islike = islike;
    }

    public int getAlllike() {
        return alllike;
    }

    public int getAllcomment() {
        return allcomment;
    }

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserid() {
        return userid;
    }

    public String getMode() {
        return mode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public String getBlog() {
        return blog;
    }

    public String getQuote() {
        return quote;
    }

    public String getStatus() {
        return status;
    }

    public String getDel_status() {
        return del_status;
    }

    public String getDate_time() {
        return date_time;
    }

}
}
