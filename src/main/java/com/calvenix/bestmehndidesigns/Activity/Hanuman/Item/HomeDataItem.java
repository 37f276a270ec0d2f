package com.calvenix.bestmehndidesigns.Activity.Hanuman.Item;

public class HomeDataItem {

    public static class Videos {
        private String videoId, lyricsTitle;

        public String getVideoId() {
            return videoId;
        }

        public String getLyricsTitle() {
            return lyricsTitle;
        }
    }

    public static class Wallpaper {
        private String imgavatar;

        public String getImgavatar() {
            return imgavatar;
        }
    }

    public static class ImageStatus {
        private String imgavatar;

        public String getImgavatar() {
            return imgavatar;
        }
    }

    public static class Blogs {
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

    public static class Reels {
        private String statusthumb;

        public String getStatusthumb() {
            return statusthumb;
        }
    }
}
