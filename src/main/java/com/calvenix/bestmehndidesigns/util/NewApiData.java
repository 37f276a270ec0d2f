/*
 * Holds one calendar response: a status, a message and a list of daily entries, each a read-only
 * bundle of text values. No constructor or setter assigns any field, so the values can only arrive
 * by reflection when a response is mapped onto these classes. Until then every getter returns
 * null. Nothing here parses, converts or checks the data; callers receive the strings exactly as
 * stored.
 */
package com.calvenix.bestmehndidesigns.util;

import java.util.ArrayList;

/**************** New Calendar Api data ****************/
public class NewApiData {

    /**
     * Kept as text, so any success test against it is a string comparison made by the caller.
     */
    private String status;
    private String msg;
    /**
     * Null when the response carried no list; an empty list is also possible, so callers should
     * handle both before indexing.
     */
    private ArrayList<Dailycalendar> dailycalendar;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are
     * visible to every other holder of this object.
     */
    public ArrayList<Dailycalendar> getDailycalendar() {
        return dailycalendar;
    }

    /**
     * A non-static inner class, so every Dailycalendar instance is bound to an enclosing
     * NewApiData object and cannot be created on its own.
     */
    public class Dailycalendar {

        /**
         * The id is a string, not a number, so ordering or comparing entries by it follows text
         * rules unless the caller converts it.
         */
        private String id;
        /**
         * Rise and set times are kept as raw strings with no time type or format enforced here;
         * displaying or comparing them is left to the caller.
         */
        private String sunRise;
        private String sunRet;
        private String moonRise;
        private String moonSet;
        private String shakSanavat;
        private String vikramSanavat;
        private String gujraviSanavat;
        private String amantMonth;
        private String purnimaMonth;
        private String hindiVar;
        private String pachh;
        private String tithi;
        private String nachhatra;
        private String yoga;
        private String karan;
        private String secondKaran;
        private String suryaRashi;
        private String chandraRashi;
        private String rahuKal;
        private String gulikKaal;
        private String yamGand;
        private String abhijeetMuhurt;
        private String durMuhurtam1;
        private String durMuhurtam2;
        private String amritKaal;
        private String vrajya;
        /**
         * A single string even though it may name several festivals; nothing in this class splits
         * it into a list.
         */
        private String festivList;
        private String aajkadin;

        /**
         * Each getter returns its field unchanged, including null when the entry lacked that
         * value.
         */
        public String getId() {
            return id;
        }

        public String getSunRise() {
            return sunRise;
        }

        public String getSunRet() {
            return sunRet;
        }

        public String getMoonRise() {
            return moonRise;
        }

        public String getMoonSet() {
            return moonSet;
        }

        public String getShakSanavat() {
            return shakSanavat;
        }

        public String getVikramSanavat() {
            return vikramSanavat;
        }

        public String getGujraviSanavat() {
            return gujraviSanavat;
        }

        public String getAmantMonth() {
            return amantMonth;
        }

        public String getPurnimaMonth() {
            return purnimaMonth;
        }

        public String getHindiVar() {
            return hindiVar;
        }

        public String getPachh() {
            return pachh;
        }

        public String getTithi() {
            return tithi;
        }

        public String getNachhatra() {
            return nachhatra;
        }

        public String getYoga() {
            return yoga;
        }

        public String getKaran() {
            return karan;
        }

        public String getSecondKaran() {
            return secondKaran;
        }

        public String getSuryaRashi() {
            return suryaRashi;
        }

        public String getChandraRashi() {
            return chandraRashi;
        }

        public String getRahuKal() {
            return rahuKal;
        }

        public String getGulikKaal() {
            return gulikKaal;
        }

        public String getYamGand() {
            return yamGand;
        }

        public String getAbhijeetMuhurt() {
            return abhijeetMuhurt;
        }

        public String getDurMuhurtam1() {
            return durMuhurtam1;
        }

        public String getDurMuhurtam2() {
            return durMuhurtam2;
        }

        public String getAmritKaal() {
            return amritKaal;
        }

        public String getVrajya() {
            return vrajya;
        }

        public String getFestivList() {
            return festivList;
        }

        public String getAajkadin() {
            return aajkadin;
        }

    }
}
