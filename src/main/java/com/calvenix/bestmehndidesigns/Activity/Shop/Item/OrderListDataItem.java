/*
 * Holds a list of a user's orders with a status and message. Each order entry carries its id,
 * timestamp, user id, order number, product id, quantity and ship status as text. The class only
 * exposes the values through getters.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Item;

import java.util.List;

public class OrderListDataItem {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the package-private field declared below the getters. It is null if nothing filled
     * it.
     */
    public List<UserOrder> getUserOrders() {
        return userOrders;
    }

    /**
     * Unlike the other fields, this one is not private. Any class in this package can read or
     * replace the list directly, bypassing the getter.
     */
    List<UserOrder> userOrders;

    public class UserOrder{
        private String id;
        /**
         * The timestamp is a plain String, so any date handling means parsing it first.
         */
        private String date_time;
        private String userId;
        private String orderNo;
        private String productId;
        private String productQuantity;
        private String shipStatus;

        public String getDate_time() {
            return date_time;
        }

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getProductId() {
            return productId;
        }

        public String getShipStatus() {
            return shipStatus;
        }

        public String getProductQuantity() {
            return productQuantity;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
