/*
 * Model of an address list response: a status string and a list of delivery addresses. Every
 * address field except email can be read and changed through accessors.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Item;

import java.util.List;

public class AddressListDataItem {
    private String status;
    private List<AddressList> deliveryaddress;

    public String getStatus() {
        return status;
    }

    public List<AddressList> getDeliveryaddress() {
        return deliveryaddress;
    }

    public static class AddressList {
        /**
         * All fields are text, including pinCode and both mobile numbers, so leading zeros are
         * kept. email has a getter but no setter.
         */
        private String id, name, address, city, state, pinCode, mobile, secondMobile, email;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPinCode() {
            return pinCode;
        }

        public void setPinCode(String pinCode) {
            this.pinCode = pinCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSecondMobile() {
            return secondMobile;
        }

        public void setSecondMobile(String secondMobile) {
            this.secondMobile = secondMobile;
        }

        public String getEmail() {
            return email;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
