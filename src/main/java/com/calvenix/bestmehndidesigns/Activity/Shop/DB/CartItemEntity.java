/*
 * Room entity for the CartItemAdd table, one row per product keyed by pid. Its public fields map
 * to columns, and the full constructor lets Room build rows.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.DB;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// One product in the cart (prices and quantities as the shop's API gives them: text).
@Entity(tableName = "CartItemAdd")
public class CartItemEntity {
    /**
     * pid must be non-null and unique; inserting a row whose pid already exists fails.
     */
    @PrimaryKey
    @NonNull
    public String pid;
    /**
     * quantity and maxquantity are text, so comparing them means parsing first;
     * CartItemDao.updateQuantity also writes quantity as a String.
     */
    public String title, price, sprice, quantity, maxquantity, image1;
    /**
     * Stored with the row but without getters; they are read directly as public fields.
     */
    public boolean wishlist, checked;

    public CartItemEntity(@NonNull String pid, String title, String price, String sprice, String quantity, String maxquantity, String image1, boolean wishlist, boolean checked) {
        this.pid = pid;
        this.title = title;
        this.price = price;
        this.sprice = sprice;
        this.quantity = quantity;
        this.maxquantity = maxquantity;
        this.image1 = image1;
        this.wishlist = wishlist;
        this.checked = checked;
    }

    public String getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getSprice() {
        return sprice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getMaxquantity() {
        return maxquantity;
    }

    public String getImage1() {
        return image1;
    }
}
