/*
 * Holds a parsed server reply for a blog list: a status, a message, a count and the list of
 * entries that BlogListAdop displays. The outer fields are read-only, while entries have setters
 * so they can be built or edited elsewhere.
 */
package com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain;

import java.util.List;

public class BlogItem {
    private String status,msg;
    /**
     * The field name starts with a capital letter and is returned by getLyricstext.
     */
    private List<lyricstext> Lyricstext;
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
        return Lyricstext;
    }

    /**
     * An entry with id, relative image path, title and body text; unlike BlogDataItem.lyricstext
     * it carries the body text but no view count.
     */
    public static class lyricstext {
        private String id,imgavatar,lyrics,lyricsTitle;

        public String getLyricsTitle() {
            return lyricsTitle;
        }

        public String getId() {
            return id;
        }
        public String getLyrics() {
            return lyrics;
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

        public void setLyrics(String lyrics) {
            this.lyrics = lyrics;
        }

        public void setLyricsTitle(String lyricsTitle) {
            this.lyricsTitle = lyricsTitle;
        }
    }
}
