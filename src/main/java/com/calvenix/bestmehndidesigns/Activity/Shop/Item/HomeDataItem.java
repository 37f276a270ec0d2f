/*
 * Carries the content of a shop home screen: banners, categories, and three separate product lists
 * (latest, priority and all), plus a status and message. Each list holds its own inner type, and
 * the three product types have the same six fields: id, title, first image, list price, selling
 * price and stock. Data only leaves the class through getters, and no field is assigned inside it.
 * A field that was never filled reads as null. This includes the lists, so a caller iterating one
 * should check it first.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Item;

import java.util.List;

public class HomeDataItem {
    /**
     * The field name starts with "get", so its getter is named getGetCategory; renaming the field
     * alone leaves that getter name as it is.
     */
    private List<Category> getCategory;
    private List<LatestProduct> latestProducts;
    private List<PriorityProduct> priorityProducts;
    private List<AllProduct> allProducts;
    /**
     * Named like getCategory, which gives the getter getGetBanners.
     */
    private List<Banners> getBanners;
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Banners> getGetBanners() {
        return getBanners;
    }

    public List<Category> getGetCategory() {
        return getCategory;
    }

    public List<LatestProduct> getLatestProducts() {
        return latestProducts;
    }

    public List<PriorityProduct> getPriorityProducts() {
        return priorityProducts;
    }

    public List<AllProduct> getAllProducts() {
        return allProducts;
    }

    /**
     * Each banner has its own id and image, plus a productId held as text.
     */
    public class Banners{
        private String id;
        private String productId;
        private String banner;

        public String getId() {
            return id;
        }

        public String getProductId() {
            return productId;
        }

        public String getBanner() {
            return banner;
        }
    }

    public class Category{
        private String id;
        private String category;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * LatestProduct, PriorityProduct and AllProduct have the same fields but are distinct types. A
     * List of one cannot be passed where another is expected, and a field change in one is not
     * seen by the other two.
     */
    public class LatestProduct{
        private String id;
        private String pTitle;
        private String productImage1;
        /**
         * Both prices are Strings, so they must be parsed before arithmetic. Compared as strings,
         * "99".compareTo("499") is positive, because '9' sorts after '4'.
         */
        private String mrp;
        private String sellingPrice;
        /**
         * Stock is text too, so testing it against zero needs parsing. Integer.parseInt(null)
         * throws NumberFormatException.
         */
        private String stock;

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

        public String getStock() {
            return stock;
        }
    }

    public class PriorityProduct{
        private String id;
        private String pTitle;
        private String productImage1;
        private String mrp;
        private String sellingPrice;
        private String stock;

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

        public String getStock() {
            return stock;
        }
    }

    /**
     * The same shape as LatestProduct, kept as its own type for the allProducts list.
     */
    public class AllProduct{
        private String id;
        private String pTitle;
        private String productImage1;
        private String mrp;
        private String sellingPrice;
        private String stock;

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

        public String getStock() {
            return stock;
        }
    }
}
