/*
 * Holds a reels response: status, message, pagination limit, count, a category list and a list of
 * video entries. The top-level fields have only getters, while both nested types have getters and
 * setters, so their entries can also be built or edited in code.
 */
package com.calvenix.bestmehndidesigns.Activity.Festival.Item;

import java.util.List;

public class ReelsDataItem {


    private String status;
    private String msg;
    private int paginationlimit;
    private int count;
    private List<Category> categorylist;
    /**
     * Shares its name with the statusvideo field inside VideoStatus, but this one is the whole
     * list of entries and that one is a single entry's video value.
     */
    private List<VideoStatus> statusvideo;

    public List<Category> getCategorylist() {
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

    public List<VideoStatus> getStatusvideo() {
        return statusvideo;
    }

    public static class Category {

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
     * Each entry carries an id, a video value, a thumbnail value and a view count, all kept as
     * strings, so views is not parsed into a number here.
     */
    public static class VideoStatus {

        private String id;
        private String statusvideo;
        private String views;
        private String statusthumb;

        public void setId(String id) {
            this.id = id;
        }

        public void setStatusthumb(String statusthumb) {
            this.statusthumb = statusthumb;
        }

        public void setStatusvideo(String statusvideo) {
            this.statusvideo = statusvideo;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getId() {
            return id;
        }

        public String getStatusthumb() {
            return statusthumb;
        }

        public String getStatusvideo() {
            return statusvideo;
        }

        public String getViews() {
            return views;
        }
    }
}
