/*
 * Holds a temple list response: a status, a count, the temples (id, name, address) and the temple
 * categories (id, category name). Only the Category type has setters; every other field can only
 * be read.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem;

import java.util.List;

public class TempleListPojo {
    private String status;
    /**
     * This count comes from the server with the list; nothing here ties it to the size of temples.
     */
    private int count;
    private List<temples> temples;
    private List<Category> categorylist;

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public List<temples> getTemples() {
        return temples;
    }

    public List<Category> getCategorylist() {
        return categorylist;
    }

    public static class temples {
        private String id, name, address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class Category {
        private String id, category;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }
}
