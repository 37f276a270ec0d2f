/*
 * Holds one community feed response: a status, a message, an integer count, a pagination limit and
 * a list of feed entries of the inner type. Nothing in this class assigns these fields, so they
 * read as null or zero until filled from outside these methods.
 */
package com.calvenix.bestmehndidesigns.util;

import java.util.ArrayList;

public class CommunityPojo {

    private String status;
    private String msg;
    private ArrayList<allfeeds> allfeeds;
    private int count;
    /**
     * Kept as text, unlike count, so a caller must parse it before using it as a number.
     */
    private String paginationlimit;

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

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object.
     */
    public ArrayList<CommunityPojo.allfeeds> getAllfeeds() {
        return allfeeds;
    }

    /**
     * Not static, so an entry can only be created with an enclosing CommunityPojo instance.
     */
    public class allfeeds {
        private String id;
        private String profile;
        private String appId;
        private String userid;
        private String mode;
        private String avatar;
        private String video;
        private String title;
        private String blog;
        private String quote;
        private String status;
        private String del_status;
        private String date_time;
        private int alllike;
        private int islike;
        private int allcomment;

        /**
         * The like fields are the only ones in an entry with setters, so like state can be changed
         * in place while the rest stays read-only.
         */
        public void setIslike(int islike) {
            this.islike = islike;
        }

        public int getAlllike() {
            return alllike;
        }

        public void setAlllike(int alllike) {
            this.alllike = alllike;
        }

        public int getIslike() {
            return islike;
        }

        public int getAllcomment() {
            return allcomment;
        }

        public String getProfile() {
            return profile;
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
