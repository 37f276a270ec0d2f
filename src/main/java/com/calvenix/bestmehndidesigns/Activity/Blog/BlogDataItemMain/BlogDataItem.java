/*
 * Holds a parsed server reply for a list of blog entries: a status, a message, a count, a list of
 * entries and a list of categories. The outer fields have getters only, while the nested entry and
 * category classes also have setters so other code can build or edit them. BlogByCatAdop reads the
 * entries for display.
 */
package com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain;

import java.util.List;

public class BlogDataItem {
    private String status,msg;
    /**
     * The entry list lives in the field books but is exposed through getLyricstext.
     */
    private List<lyricstext> books;
    private List<Cat> categorylist;
    private int count;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<lyricstext> getLyricstext() {
        return books;
    }

    public List<Cat> getCategorylist() {
        return categorylist;
    }


    /**
     * One blog entry: id, relative image path, title and view count, all stored as strings.
     */
    public static class lyricstext {
        /**
         * views is a String, not a number, so any counting needs parsing first.
         */
        private String id,imgavatar,lyricsTitle,views;

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views= views;
        }

        public String getLyricsTitle() {
            return lyricsTitle;
        }

        public String getId() {
            return id;
        }

        public String getImgavatar() {
            return imgavatar;
        }

        public void setImgavatar(String imgavatar) {
            this.imgavatar = imgavatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLyricsTitle(String lyricsTitle) {
            this.lyricsTitle = lyricsTitle;
        }
    }

    /**
     * One category with its id and display name, both strings.
     */
    public static class Cat {
        private String category,id;

        public String getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public void setId(String id) {
            this.id= id;
        }

        public void setCategory(String category) {
            this.category=category;
        }
    }
}
