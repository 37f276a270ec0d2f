/*
 * Holds a filter response: status, message and a list of FilterData entries. Unlike the other list
 * responses, it has no count field. Each entry carries an id, a title, two image values, a status
 * thumb and video pair, a lyricsTitle and a videoId, all read-only Strings.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Item;

import java.util.List;

public class FilterDataItem {
    private String status;
    private String msg;
    private List<FilterData> filterbusheet;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public List<FilterData> getFilterbusheet() {
        return filterbusheet;
    }

    /**
     * Inner, non-static class, so creating one directly needs an enclosing FilterDataItem.
     */
    public class FilterData{
        private String id;
        private String title;
        private String avatar,imgavatar;
        private String statusthumb,statusvideo;
        private String lyricsTitle,videoId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getImgavatar() {
            return imgavatar;
        }

        public String getStatusthumb() {
            return statusthumb;
        }

        public String getStatusvideo() {
            return statusvideo;
        }

        public String getLyricsTitle() {
            return lyricsTitle;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
