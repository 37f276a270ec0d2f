/*
 * Wraps a count, status, message and a list of RecentAudio items; all members are read-only.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Item;

import java.util.List;

public class RecentItem {
    private int count;
    private String status;
    private String msg;
    private List<RecentAudio> audiosdata;

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the audiosdata field; the getter's name does not match the field's name.
     */
    public List<RecentAudio> getRecentaudios() {
        return audiosdata;
    }
}
