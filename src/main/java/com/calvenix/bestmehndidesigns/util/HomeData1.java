/*
 * Holds home-screen values as private String fields with public getters, plus a list of banner
 * entries. There are no setters and only the default constructor, so values can be written only by
 * code inside the class or by reflection, such as a deserializer. Every scalar, including
 * flag-like and status values such as enabled and status, is kept as text, so callers must parse
 * them themselves. Any field that was never filled stays null, so callers need a null check before
 * use.
 */
package com.calvenix.bestmehndidesigns.util;

import java.util.List;

public class HomeData1 {
    public String getAlldarshanid() {
        return alldarshanid;
    }

    private String alldarshanid;

    public String getPredarshan() {
        return predarshan;
    }

    private String predarshan;

    public String getFestivalName() {
        return festivalName;
    }

    private String festivalName;

    public String getFestivalGif() {
        return festivalGif;
    }

    private String festivalGif;

    public String getAppVersion() {
        return appVersion;
    }

    private String appVersion;

    public String getPopupAction() {
        return popupAction;
    }

    private String popupAction;

    public String getAppvCode() {
        return appvCode;
    }

    private String appvCode;

    public String getAppDescription() {
        return appDescription;
    }

    private String appDescription;

    public String getCancelOption() {
        return cancelOption;
    }

    private String cancelOption;

    public String getAppUrl() {
        return appUrl;
    }

    private String appUrl;

    public String getImage() {
        return Image;
    }

    private String Image;

    public String getVideo() {
        return Video;
    }

    private String Video;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * object. It is null until something fills the field.
     */
    public List<HomeBanners> getBanners() {
        return banners;
    }

    private List<HomeBanners> banners;

    public String getEnabled() {
        return enabled;
    }

    private String enabled;


    public String getField1() {
        return field1;
    }


    private String field1;

    public String getField2() {
        return field2;
    }

    private String field2;


    public String getDonate() {
        return donate;

    }

    private String donate;


    public String getStatus() {
        return status;

    }

    private String status;

    public String getMsg() {
        return msg;

    }

    private String msg;


    /**
     * Non-static inner class, so each instance is bound to an enclosing HomeData1. Like the outer
     * class, it exposes its four fields only through getters.
     */
    public class HomeBanners {
        private String id;
        private String modeid;

        public String getId() {
            return id;
        }

        public String getImgavatar() {
            return imgavatar;
        }

        public String getMode() {
            return mode;
        }

        public String getModeid() {
            return modeid;
        }

        private String imgavatar;
        private String mode;
    }


    public String getShopping() {
        return shopping;
    }

    private String shopping;

    public String getAlldarshan() {
        return alldarshan;
    }

    private String alldarshan;

    public String getLivedarshan() {
        return livedarshan;
    }

    private String livedarshan;

    public String getLivemode() {
        return livemode;
    }

    private String livemode;







}
