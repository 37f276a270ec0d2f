/*
 * Models a book-list response made of a status, a message, a count, the books and a list of
 * categories. Books entries are read-only inner objects. Category is a static nested class with
 * setters, so code can create and fill it without an enclosing response. ImageDownloader builds
 * cover URLs from each entry's imgavatar.
 */
package com.calvenix.bestmehndidesigns.Activity.Books.DataItem;

import java.util.List;

public class BooklistDataItem {

    private String status;

    private String msg;

    /**
     * Stored separately from books, so nothing here ties it to books.size().
     */
    private int count;

    private List<Books> books;

    private List<Category> categorylist;


    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Category> getCategorylist() {
        return categorylist;
    }

    public List<Books> getBooks() {
        return books;
    }

    public int getCount() {
        return count;
    }



    /**
     * Non-static inner class; each instance needs an enclosing BooklistDataItem.
     */
    public class Books {
        private String id;

        private String bookname;

        private String imgavatar;

        private String ytvideoid;

        private String background;

        public Books() {
        }

        public String getBackground() {
            return background;
        }

        public String getId() {
            return id;
        }

        public String getBookname() {
            return bookname;
        }

        public String getImgavatar() {
            return imgavatar;
        }
    }


    /**
     * Static, so it can be created with new Category() anywhere and filled through its setters.
     */
    public static class Category {
        private String id;

        private String category;

        public void setId(String id) {
            this.id = id;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }
    }
}
