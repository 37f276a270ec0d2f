/*
 * Holds the single answer behind the Hanuman home screen: a status, which HanumanMainActivity
 * compares with "Success", and five lists, one per row. Four item types extend the festival item
 * classes, so viewers built for those types take them. Blogs has its own three fields. The getters
 * return the lists themselves, and HanumanMainActivity copies them before opening a viewer.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Item;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;

import java.util.List;

// The Hanuman home's rows; their items have the shapes of the lists whose full views they open.
public class HomeDataItem {
    private String status;
    private List<Videos> videos;
    private List<Wallpaper> wallpapers;
    private List<ImageStatus> imagestatus;
    private List<Blogs> blogs;
    private List<Reels> reels;

    public String getStatus() {
        return status;
    }

    public List<Videos> getVideos() {
        return videos;
    }

    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    public List<ImageStatus> getImagestatus() {
        return imagestatus;
    }

    public List<Blogs> getBlogs() {
        return blogs;
    }

    public List<Reels> getReels() {
        return reels;
    }

    public static class Videos extends VideoDataItem.VideoBhajan {
    }

    public static class Wallpaper extends WallpaperDataItem.Festival {
    }

    public static class ImageStatus extends StatusDataItem.Festival {
    }

    public static class Reels extends ReelsDataItem.VideoStatus {
    }

    public static class Blogs {
        /**
         * lyricsTitle and lyrics are passed to CommonTextView as its "name" and "data" extras.
         */
        private String imgavatar, lyricsTitle, lyrics;

        public String getImgavatar() {
            return imgavatar;
        }

        public String getLyricsTitle() {
            return lyricsTitle;
        }

        public String getLyrics() {
            return lyrics;
        }
    }
}
