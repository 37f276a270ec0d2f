/*
 * Data holder for one response: msg and status strings, one Description block and a list of
 * Shaloka entries. It has no setters or constructor, so Java code can only read these fields; the
 * values are set by whatever builds the object.
 */
package com.calvenix.bestmehndidesigns.Activity.Shaloka.DataItem;

import java.util.List;

public class ShalokaItem {
    private String msg;
    private String status;
    private Description description;
    /**
     * ShalokaAdop takes this list's size as its row count.
     */
    private List<Shaloka> shalaka;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public Description getDescription() {
        return description;
    }

    public List<Shaloka> getShalaka() {
        return shalaka;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ShalokaItem.
     */
    public class Description {
        private String id;
        private String details;
        private String notes;
        private String rules;

        public String getId() {
            return id;
        }

        public String getDetails() {
            return details;
        }

        public String getNotes() {
            return notes;
        }

        public String getRules() {
            return rules;
        }
    }

    /**
     * One list entry; like Description, it exposes only getters for its string fields.
     */
    public class Shaloka {
        private String id;
        private String letter;
        private String chopai;
        private String arth;
        private String image;

        public String getId() {
            return id;
        }

        public String getLetter() {
            return letter;
        }

        public String getChopai() {
            return chopai;
        }

        public String getArth() {
            return arth;
        }

        public String getImage() {
            return image;
        }
    }
}
