/*
 * Holds the answer for a single pincode: a status and message, a delivery value, and the district
 * and state name, each read-only through a getter.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Item;

public class PincodeDataItem {

    private String status;
    private String msg;
    private String delivery;
    private String district;
    private String stateName;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getDistrict() {
        return district;
    }

    public String getStateName() {
        return stateName;
    }
}
