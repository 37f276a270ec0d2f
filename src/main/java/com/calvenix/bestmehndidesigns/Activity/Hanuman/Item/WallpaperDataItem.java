/*
 * One page of Hanuman wallpapers: the status, the total count, and this page's entries, each an id
 * and an image path in imgavatar. StatusDataItem reuses this shape for image statuses.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Item;

import java.util.List;

public class WallpaperDataItem {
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
        private String id, imgavatar;

        public String getId() {
            return id;
        }

        public String getImgavatar() {
            return imgavatar;
        }
    }

    public static class Category {
    }
}
