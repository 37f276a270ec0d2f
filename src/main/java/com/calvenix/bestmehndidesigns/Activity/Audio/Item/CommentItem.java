/*
 * Holds a comments response: status, message, count and a list of CommentList entries, each with
 * an id, name, comment text, profile value and date_time. All access is read-only, and unassigned
 * fields read as null or zero.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Item;

import java.util.List;

public class CommentItem {
    private String status;
    private String msg;
    private int count;
    private List<CommentList> comments;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<CommentList> getComments() {
        return comments;
    }

    public class CommentList{
        private String id;
        private String name,comments,profile;
        /**
         * Kept as a raw String; this class neither parses nor formats it.
         */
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
