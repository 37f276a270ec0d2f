/*
 * Holds a singer-list response: status, message, count and a list of AllSinger entries. Only
 * getters exist and nothing in the class assigns the fields, so a fresh instance returns null
 * strings, a zero count and a null list.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Item;

import java.util.List;

public class AllArtistDataItem {
    private String status;
    private String msg;
    private int count;
    private List<AllSinger> allsingers;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<AllSinger> getAllsingers() {
        return allsingers;
    }

    /**
     * Inner, non-static class, so building one in code needs an enclosing AllArtistDataItem. It is
     * also a different type from ItemData.AllSinger, even though the fields match.
     */
    public class AllSinger{
        private String id;
        private String singername,singernamehn;
        private String imgavatar;

        public String getId() {
            return id;
        }

        public String getSingername() {
            return singername;
        }

        public String getSingernamehn() {
            return singernamehn;
        }

        public String getImgavatar() {
            return imgavatar;
        }
    }
}
