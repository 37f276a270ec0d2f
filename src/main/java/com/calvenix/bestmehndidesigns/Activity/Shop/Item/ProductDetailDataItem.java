/*
 * Holds the full view of one product. It has a single Products object with up to four images and
 * long text sections, and rating totals as text. It also has a list of Recomended entries and a
 * list of RateComments, each comment carrying the reviewer's name and profile. The fields are only
 * read through getters and are never assigned in the class, so any of them, including the two
 * lists, can be null.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Item;

import java.util.List;

public class ProductDetailDataItem {

    /**
     * The field name begins with "get", so the getter is getGetProducts.
     */
    private Products getProducts;
    private String status;
    private String msg;
    /**
     * The rating average, count and review count are all Strings. Float.parseFloat("4.5") gives
     * 4.5f, while null throws NullPointerException and "" throws NumberFormatException, so a
     * caller must guard before parsing.
     */
    private String ratingaverage;
    private String ratingcount;
    private String reviewcount;
    private List<Recomended> recomended;
    private List<RateComments> ratecomments;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getRatingaverage() {
        return ratingaverage;
    }

    public String getRatingcount() {
        return ratingcount;
    }

    public String getReviewcount() {
        return reviewcount;
    }

    public Products getGetProducts() {
        return getProducts;
    }

    public List<Recomended> getRecomended() {
        return recomended;
    }

    public List<RateComments> getRatecomments() {
        return ratecomments;
    }

    /**
     * Each product has its own ratings string, separate from the ratingaverage on the enclosing
     * class. Nothing here keeps the two in step.
     */
    public class Products{
        private String id;
        private String pTitle;
        /**
         * There are four image slots, each a separate field. Any of them may be null when a
         * product has fewer images.
         */
        private String productImage1;
        private String productImage2;
        private String productImage3;
        private String productImage4;
        private String category;
        private String priority;
        private String ratings;
        private String mrp;
        private String sellingPrice;
        /**
         * The quantity limit and stock are both text. Comparing a requested quantity with either
         * means parsing both, and a parse of null or "" throws.
         */
        private String prodmaxquantity;
        private String stock;
        /**
         * The about, features, details and faq sections are held as single Strings, with no
         * structure imposed by this class.
         */
        private String about;
        private String features;
        private String details;
        private String faq;

        public String getId() {
            return id;
        }

        public String getpTitle() {
            return pTitle;
        }

        public String getProductImage1() {
            return productImage1;
        }

        public String getProductImage2() {
            return productImage2;
        }

        public String getProductImage3() {
            return productImage3;
        }

        public String getProductImage4() {
            return productImage4;
        }

        public String getCategory() {
            return category;
        }

        public String getPriority() {
            return priority;
        }

        public String getRatings() {
            return ratings;
        }

        public String getMrp() {
            return mrp;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getProdmaxquantity() {
            return prodmaxquantity;
        }

        public String getStock() {
            return stock;
        }

        public String getAbout() {
            return about;
        }

        public String getFeatures() {
            return features;
        }

        public String getDetails() {
            return details;
        }

        public String getFaq() {
            return faq;
        }
    }
    /**
     * Unlike the home-screen product types, this one has no stock field, so stock for a
     * recommended item is not known from this object.
     */
    public class Recomended{
        private String id;
        private String pTitle;
        private String productImage1;
        private String mrp;
        private String sellingPrice;

        public String getId() {
            return id;
        }

        public String getpTitle() {
            return pTitle;
        }

        public String getProductImage1() {
            return productImage1;
        }

        public String getMrp() {
            return mrp;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }
    }

    /**
     * Each comment carries its own ratings value, text, optional image and timestamp, along with
     * the commenter's name and profile.
     */
    public class RateComments{
        private String id;
        private String userId;
        private String productId;
        private String ratings;
        private String comments;
        private String image;
        /**
         * The timestamp is plain text, so it sorts as a string unless it is parsed.
         */
        private String date_time;
        private String name;
        private String profile;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getProductId() {
            return productId;
        }

        public String getRatings() {
            return ratings;
        }

        public String getComments() {
            return comments;
        }

        public String getImage() {
            return image;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getName() {
            return name;
        }

        public String getProfile() {
            return profile;
        }
    }
}
