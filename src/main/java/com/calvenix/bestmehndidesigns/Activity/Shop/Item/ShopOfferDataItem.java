/*
 * Holds the list of shop promotions with a status and message. Each promotion gives an id, title,
 * minimum amount, promo code and percentage as text.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Item;

import java.util.List;

public class ShopOfferDataItem {
    private String status;
    private String msg;
    private List<ShopPromotion> shopPromotions;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ShopPromotion> getShopPromotions() {
        return shopPromotions;
    }

    public class ShopPromotion{
        private String id;
        private String title;
        /**
         * The minimum amount and percentage are Strings. Using them in arithmetic means parsing
         * them first, and Integer.parseInt throws on null, on "", or on a decimal such as "7.5".
         */
        private String minAmount;
        private String promoCode;
        private String percentage;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public String getPromoCode() {
            return promoCode;
        }

        public String getPercentage() {
            return percentage;
        }
    }
}
