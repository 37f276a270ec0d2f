package com.calvenix.bestmehndidesigns.Activity.Shop.Item;

// one row of the shop's menu (MenuFragment): title, subtitle and icon
public class MenuItem {
    private String title, subtitle;
    /**
     * An int used for the row's icon; it stays 0 until setImg is called.
     */
    private int img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
