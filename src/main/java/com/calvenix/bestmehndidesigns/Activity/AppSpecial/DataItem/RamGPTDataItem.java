/*
 * Holds a response made of status, msg and pagination strings plus a list of RamGPTItemEntry rows.
 * It has getters but no setters or constructor, so the fields stay null unless filled from outside
 * the class.
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial.DataItem;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTItemEntry;

import java.util.List;

public class RamGPTDataItem {
    private String status, msg, pagination;
    private List<RamGPTItemEntry> ramgpt;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getPagination() {
        return pagination;
    }

    public List<RamGPTItemEntry> getRamgpt() {
        return ramgpt;
    }
}
