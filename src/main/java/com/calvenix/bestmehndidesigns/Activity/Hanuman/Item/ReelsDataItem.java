package com.calvenix.bestmehndidesigns.Activity.Hanuman.Item;

import java.util.List;

public class ReelsDataItem {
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
        private String id, statusthumb, statusvideo;

        public String getId() {
            return id;
        }

        public String getStatusthumb() {
            return statusthumb;
        }

        public String getStatusvideo() {
            return statusvideo;
        }
    }

    public static class Category {
    }
}
