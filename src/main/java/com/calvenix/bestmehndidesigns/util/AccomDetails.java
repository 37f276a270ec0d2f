/*
 * Holds a response made of a status, a message and one nested accoDetails record, exposed through
 * getters only.
 */
package com.calvenix.bestmehndidesigns.util;

public class AccomDetails {
    private String status;
    private String msg;
    /**
     * The field's type is the inner class of the same name. With no setters, values arrive only
     * through reflection, such as Gson's field mapping, and stay null when a key is absent.
     */
    private accoDetails accoDetails;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public AccomDetails.accoDetails getAccoDetails() {
        return accoDetails;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing AccomDetails. Every field
     * is kept as a String, including counts such as ratings and views, and must be parsed before
     * numeric use.
     */
    public class accoDetails{
        private String id;
        private String cat_id;
        private String accoId;
        private String banner;
        private String shortDesc;
        private String ratings;
        private String views;
        private String email;
        private String amenities;
        private String facebook;
        private String instagram;
        private String youtube;
        private String twitter;
        private String website;
        private String bookingurl;
        /**
         * Separate from the outer status; this one belongs to the nested record.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getAccoId() {
            return accoId;
        }

        public String getBanner() {
            return banner;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getRatings() {
            return ratings;
        }

        public String getViews() {
            return views;
        }

        public String getEmail() {
            return email;
        }

        public String getAmenities() {
            return amenities;
        }

        public String getFacebook() {
            return facebook;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getYoutube() {
            return youtube;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getWebsite() {
            return website;
        }

        public String getBookingurl() {
            return bookingurl;
        }

        public String getStatus() {
            return status;
        }
    }



}
