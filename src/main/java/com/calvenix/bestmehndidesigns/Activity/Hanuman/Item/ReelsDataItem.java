/*
 * One page of Hanuman reels: the status, the total count, and this page's items, which sit in the
 * list named wallpapers and take the festival reel shape.
 */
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

    // a reel has the shape of the festival page's reels
    public static class Wallpaper extends com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem.VideoStatus {
    }

    public static class Category {
    }
}
