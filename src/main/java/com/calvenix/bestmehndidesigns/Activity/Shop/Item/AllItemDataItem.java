/*
 * Holds a product listing: a count, a status and message, and a list of product entries, each with
 * an id, title, first image, selling price, list price and stock. The class assigns none of its
 * private fields, so each getter returns null, or 0 for count, unless the fields are filled in
 * from outside the class.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Item;

import java.util.List;

public class AllItemDataItem {
    /**
     * Kept apart from allProducts, and nothing here keeps it equal to that list's size.
     */
    private int count;
    private String status;
    private String msg;
    private List<AllProducts> allProducts;

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<AllProducts> getAllProducts() {
        return allProducts;
    }

    /**
     * A non-static inner class, so every instance is bound to an enclosing AllItemDataItem
     * instance and cannot be built without one.
     */
    public class AllProducts{
        private String id;
        private String pTitle;
        private String productImage1;
        private String sellingPrice;
        private String mrp;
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

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getStock() {
            return stock;
        }

        public String getMrp() {
            return mrp;
        }
    }
}
