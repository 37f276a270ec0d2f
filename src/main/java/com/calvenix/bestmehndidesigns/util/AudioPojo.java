/*
 * Wraps a paged list of audio entries with a status, a message, a total count and a page size.
 */
package com.calvenix.bestmehndidesigns.util;

import java.util.ArrayList;

public class AudioPojo {
    private String status;
    private String msg;
    private ArrayList<audios> audios;
    /**
     * count and paginationlimit are ints, so a missing value reads as 0 rather than null.
     */
    private int count;
    private int paginationlimit;

    public int getCount() {
        return count;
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

    public ArrayList<AudioPojo.audios> getAudios() {
        return audios;
    }

    /**
     * Each entry carries an id, two title fields and two image fields, all as Strings that stay
     * null when absent.
     */
    public class audios {
        private String id;
        private String title;
        private String titlehn;
        private String imgbanner;
        private String imgavatar;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlehn() {
            return titlehn;
        }

        public String getImgbanner() {
            return imgbanner;
        }

        public String getImgavatar() {
            return imgavatar;
        }
    }
}
