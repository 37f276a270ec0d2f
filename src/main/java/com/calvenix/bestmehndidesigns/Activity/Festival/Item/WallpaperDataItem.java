/*
 * Holds the wallpaper response that WallpaperFragment receives through its Retrofit callback: a
 * status string the fragment compares with "Success", a message, pagination limit, count, category
 * list and the wallpaper list that feeds the grid. The top level has only getters, and both nested
 * types have getters and setters.
 */
package com.calvenix.bestmehndidesigns.Activity.Festival.Item;

import java.util.List;

public class WallpaperDataItem {

    private String status;
    private String msg;
    private int paginationlimit;
    private int count;
    private List<Cat> categorylist;
    private List<Festival> wallpapers;

    public int getPaginationlimit() {
        return paginationlimit;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the categorylist field even though the getter is named getCategory.
     */
    public List<Cat> getCategory() {
        return categorylist;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Can be null if the response has no wallpaper list; WallpaperFragment stores this reference
     * directly and later clears it in place before a refetch.
     */
    public List<Festival> getWallpapers() {
        return wallpapers;
    }

    public static class Cat {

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
     * One grid item: an id, an image value and a view count as strings, matching the element type
     * of WallpaperFragment's category list.
     */
    public static class Festival {

        private String id;
        private String imgavatar;
        private String views;

        public String getId() {
            return id;
        }

        public String getImgavatar() {
            return imgavatar;
        }

        public String getViews() {
            return views;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgavatar(String imgavatar) {
            this.imgavatar = imgavatar;
        }

        public void setViews(String views) {
            this.views = views;
        }
    }
}
