/*
 * Holds the status of a single order. One OrderDetails object carries the address, payment,
 * delivery and gift fields, and a separate list of ProductOrder entries carries only a product id
 * and its first image. A status and message travel with them. All values are Strings reached
 * through getters, and none is assigned in the class. The details and the product list are
 * separate fields, and nothing here links a ProductOrder to the productId inside OrderDetails.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Item;

import java.util.List;

public class OrderStatusDataItem {
    /**
     * Each entry holds only an id and one image, so titles or prices must come from elsewhere.
     */
    private List<ProductOrder> productOrders;
    private String status;
    private String msg;
    /**
     * A single object rather than a list. Its getter keeps the plural spelling, getOrdersDetails.
     */
    private OrderDetails ordersDetails;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public OrderDetails getOrdersDetails() {
        return ordersDetails;
    }

    public List<ProductOrder> getProductOrders() {
        return productOrders;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing OrderStatusDataItem.
     */
    public class OrderDetails{

        private String id;
        private String userId;
        private String date_time;
        private String orderNo;
        private String productId;
        private String productQuantity;
        private String deliveryAddress;
        private String city;
        private String state;
        private String pincode;
        private String paymentMethod;
        private String paymentStatus;
        private String orderStatus;
        private String orderoutfordelivery;
        private String deliverdon;
        private String shipStatus;
        private String tnxId;
        /**
         * Amounts are Strings. Adding orderAmount "450" and deliveryCharge "50" with + gives
         * "45050"; parsing each first gives 500.
         */
        private String orderAmount;
        private String deliveryCharge;
        /**
         * These three values are text, so a check against a fixed value should use equals, because
         * == compares String references.
         */
        private String sendasgift;
        private String giftmessage;
        private String mealforneedy;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getProductId() {
            return productId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderoutfordelivery() {
            return orderoutfordelivery;
        }

        public String getDeliverdon() {
            return deliverdon;
        }

        public String getShipStatus() {
            return shipStatus;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getPincode() {
            return pincode;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getTnxId() {
            return tnxId;
        }

        public String getProductQuantity() {
            return productQuantity;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getDeliveryCharge() {
            return deliveryCharge;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }
        public String getSendasgift() {
            return sendasgift;
        }

        public String getGiftmessage() {
            return giftmessage;
        }

        public String getMealforneedy() {
            return mealforneedy;
        }
        public String getDate_time() {
            return date_time;
        }
    }
    /**
     * Only the id and first image are present here. The OrderDetails fields are not repeated per
     * product.
     */
    public class ProductOrder{
        private String id;
        private String productImage1;

        public String getId() {
            return id;
        }

        public String getProductImage1() {
            return productImage1;
        }
    }
}
