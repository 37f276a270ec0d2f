/*
 * One page of Hanuman videos: the status, the total count, and this page's entries in the list
 * named wallpapers. Each entry carries an id, a video id, a singer name and a title; Category has
 * no fields.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Item;

import java.util.List;

public class VideoDataItem {
    private String status;
    private int count;
    private List<Wallpaper> wallpapers;

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    public static class Wallpaper {
        private String id, videoId, singerName, lyricsTitle;

        public String getId() {
            return id;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getLyricsTitle() {
            return lyricsTitle;
        }
    }

    public static class Category {
    }
}
