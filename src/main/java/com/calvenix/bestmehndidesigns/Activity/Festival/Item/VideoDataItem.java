/*
 * Holds a video response: status, message, pagination limit, count, a category list, a list of
 * singers and a list of bhajan videos. Only the nested types have setters. The singer entries
 * reuse SingerDataItem.Singers from the Singer package rather than a nested type, so a change to
 * that class changes this response's shape too.
 */
package com.calvenix.bestmehndidesigns.Activity.Festival.Item;

import com.calvenix.bestmehndidesigns.Activity.Singer.DataItem.SingerDataItem;

import java.util.List;

public class VideoDataItem {


    private String status;
    private String msg;
    private int paginationlimit;
    private int count;
    private List<CategoryW> categorylist;
    /**
     * Typed with the Singer package's model, so singers read from this response can be passed to
     * code that expects SingerDataItem.Singers.
     */
    private List<SingerDataItem.Singers> totalsingers;
    private List<VideoBhajan> bhajanvideo;

    public List<SingerDataItem.Singers> getTotalsingers() {
        return totalsingers;
    }

    public List<CategoryW> getCategorylist() {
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

    public List<VideoBhajan> getBhajanvideo() {
        return bhajanvideo;
    }

    /**
     * Named CategoryW, unlike the Category types in the sibling item classes, but it holds the
     * same id and category string pair.
     */
    public static class CategoryW {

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
     * Each video entry carries an id, a video id, a singer name and a lyrics title, all as
     * strings; getters and setters let entries be built in code as well as read from a response.
     */
    public static class VideoBhajan {

        private String id;
        private String videoId;
        private String singerName;
        private String lyricsTitle;

        public String getId() {
            return id;
        }

        public String getLyricsTitle() {
            return lyricsTitle;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getSingerName() {
            return singerName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLyricsTitle(String lyricsTitle) {
            this.lyricsTitle = lyricsTitle;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }
    }
}
