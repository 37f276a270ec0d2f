/*
 * Carries one page of user comments with a status, message, total count and pagination limit. Each
 * comment gives an id, author name, profile, comment text and a date-time string, and every field
 * is read only through a getter.
 */
package com.calvenix.bestmehndidesigns.util;

import java.util.ArrayList;

public class UserCommentsPojo {

    /**
     * The pagination limit is held as a string rather than a number, so callers parse it before
     * any arithmetic.
     */
    private String paginationlimit;
    private int count;
    private ArrayList<comments> comments;
    private String status;
    private String msg;

    public String getPaginationlimit() {
        return paginationlimit;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<UserCommentsPojo.comments> getComments() {
        return comments;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public class comments{

        private String id;
        private String name;
        private String profile;
        private String comments;
        private String date_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProfile() {
            return profile;
        }

        public String getComments() {
            return comments;
        }

        public String getDate_time() {
            return date_time;
        }
    }

}
