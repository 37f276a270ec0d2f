/*
 * Holds a status, a count and a list of Singers, each with four strings: id, singername,
 * singernamehn and imgavatar. With no setters or constructors, the fields are filled only by
 * whatever builds the object, and the getters just return them.
 */
package com.calvenix.bestmehndidesigns.Activity.Singer.DataItem;

import java.util.List;

public class SingerDataItem {
    private String status;
    private int count;
    private List<Singers> totalsingers;

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public List<Singers> getTotalsingers() {
        return totalsingers;
    }

    public static class Singers {
        private String id, singername, singernamehn, imgavatar;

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
