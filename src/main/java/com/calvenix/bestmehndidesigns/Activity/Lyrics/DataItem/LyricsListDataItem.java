/*
 * Read-only model of a lyrics list response: a status, a count, a list of categories and a list of
 * lyrics entries.
 */
package com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem;

import java.util.List;

public class LyricsListDataItem {
    private String status;
    /**
     * A number reported with the response; nothing here ties it to the size of either list.
     */
    private int count;
    private List<TextCategory> textcategory;
    private List<TextLyrics> textlyrics;

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public List<TextCategory> getTextcategory() {
        return textcategory;
    }

    public List<TextLyrics> getTextlyrics() {
        return textlyrics;
    }

    /**
     * A category's id and name; unlike the lyrics entries, it can also be changed through setters.
     */
    public static class TextCategory {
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

    public static class TextLyrics {
        /**
         * Each entry also carries a video id and its lyrics text. avatar is a path that LyricsAdop
         * appends to utility.BASE_URL.
         */
        private String id, title, ytvideoid, avatar, lyricsdesc;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getYtvideoid() {
            return ytvideoid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLyricsdesc() {
            return lyricsdesc;
        }
    }
}
