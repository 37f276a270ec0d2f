/*
 * Holds a category-list response: status, message, count and a list of AllCategories entries, each
 * with an id, a category string and an imgavatar value. Every field is read-only here and stays
 * null or zero until assigned from outside.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Item;

import java.util.List;

public class AllCatDataItem {
    private String status;
    private String msg;
    private int count;
    private List<AllCategories> allcategories;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<AllCategories> getAllcategories() {
        return allcategories;
    }

    /**
     * A different type from ItemData.AllCategories even though the fields match; moving data
     * between the two means copying it field by field.
     */
    public class AllCategories{
        private String id;
        private String category;
        private String imgavatar;

        public String getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public String getImgavatar() {
            return imgavatar;
        }
    }
}
