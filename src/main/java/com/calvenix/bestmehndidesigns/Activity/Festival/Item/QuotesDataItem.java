/*
 * Holds a quotes response: a status string and message, pagination limit and count, a category
 * list and a list of text quotes. There are getters and no setters at this level, while the nested
 * Category type also has setters.
 */
package com.calvenix.bestmehndidesigns.Activity.Festival.Item;

import java.util.List;

public class QuotesDataItem {


    private String status;
    private String msg;
    private int paginationlimit;
    private int count;
    private List<Category> categorylist;
    private List<TextStatus> statustext;

    public List<Category> getCategorylist() {
        return categorylist;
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

    public int getCount() {
        return count;
    }

    public List<TextStatus> getStatustext() {
        return statustext;
    }

    public static class Category {

        private String id;
        private String category;

        public String getId() {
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
     * TextStatus is an inner (non-static) class, unlike Category, so each instance belongs to an
     * enclosing QuotesDataItem and cannot be made with a plain new outside one.
     */
    public class TextStatus {

        private String id;
        private String textquote;

        public String getId() {
            return id;
        }

        public String getTextquote() {
            return textquote;
        }
    }
}
