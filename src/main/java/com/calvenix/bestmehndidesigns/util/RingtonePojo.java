/*
 * Holds one paged ringtone listing: categories, total count, status, message, page size and
 * ringtone entries, all read only through getters. Nothing here assigns the outer fields, so they
 * must be filled from outside, and an unset field reads as null or zero.
 */
package com.calvenix.bestmehndidesigns.util;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.QuotesDataItem;

import java.util.List;

public class RingtonePojo {
    /**
     * Elements are QuotesDataItem.Category, not the Category class nested below.
     */
    private List<QuotesDataItem.Category> categorylist;
    private int count;
    private String status;
    private String msg;
    private int paginationlimit;
    private List<ringtone> ringtone;

    public List<QuotesDataItem.Category> getCategorylist() {
        return categorylist;
    }

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getPaginationlimit() {
        return paginationlimit;
    }

    /**
     * Returns the stored list itself, so changes to it affect this object.
     */
    public List<com.calvenix.bestmehndidesigns.util.RingtonePojo.ringtone> getRingtone() {
        return ringtone;
    }

    public static class Category {

        private String category;
        private String id;

        public String getId(){
            return id;
        }
        public String getCategory() {
            return category;
        }
        public void setId(String id) {
            this.id = id;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }
    /**
     * This is a non-static inner class, so each instance needs an enclosing RingtonePojo.
     */
    public class ringtone{

        private String imgavatar;
        private String title;
        private String id;

        public String getId(){
            return id;
        }
        public String getImgavatar() {
            return imgavatar;
        }

        public String getTitle() {
            return title;
        }
    }
}
