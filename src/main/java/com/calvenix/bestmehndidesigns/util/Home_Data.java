/*
 * Carries one server response for many screens at once: status and message text, type, mode and id
 * settings for banner and interstitial ads, pagination and count values, lists of banners, lyrics,
 * singer videos and bhajan videos, and nested detail objects. The messaging service uses it as the
 * body type of a Retrofit call. Some fields have setters and others only getters, so the latter
 * are written only by reflection or by code inside the class. All scalar values, numeric ones
 * included, are stored as Strings, and any absent field stays null.
 */
package com.calvenix.bestmehndidesigns.util;

import java.util.List;

public class Home_Data {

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

    public String getMsg() {
        return msg;
    }

    private String msg;

    public void setCustomText(customText customText) {
        this.customText = customText;
    }

    public String getStatus() {
        return status;
    }
    private  String status;
    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * Each list getter hands back the stored list itself, not a copy, and each list stays null
     * until it is filled.
     */
    private List<lyricsBhajan> lyricsBhajan;
    private List<banners> banners;
    public List<banners> getBanners() {
        return banners;
    }

    private List<singervideos> singervideos;
    /**
     * The field name starts with a capital L while its getter is getLyricstext, so any mapping
     * that matches by field name must use this exact spelling.
     */
    private List<lyricstext> Lyricstext;
    public List<singervideos> getSingervideos() {
        return singervideos;
    }
    public List<lyricstext> getLyricstext() {
        return Lyricstext;
    }

    /**
     * Ad settings come in two parallel groups of Strings. The banner group holds type, mode and
     * id, plus a publisher id. The interstitial group, declared further down, holds type, mode and
     * id. Each setter simply overwrites its field.
     */
    private String bannerAdType ;

    public String getInterAdType() {
        return interAdType;
    }

    public void setInterAdType(String interAdType) {
        this.interAdType = interAdType;
    }

    public String getBannerAdType() {
        return bannerAdType;
    }

    public void setBannerAdType(String type) {
        bannerAdType = type;
    }public String getBannerAdMode() {
        return bannerAdMode;
    }

    public void setBannerAdMode(String mode) {
        bannerAdMode = mode;
    }public String getBannerAdId() {
        return bannerAdId;
    }

    public void setBannerAdId(String ad_id) {
        bannerAdId  = ad_id;
    }public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisher_id) {
        publisherId  = publisher_id;
    }

    private String bannerAdMode;
    private String bannerAdId;
    private String publisherId;

    private String interAdType;
    private String interAdMode;
    private String interAdId;

    public singerdetails getSingerdetails() {
        return singerdetails;
    }

    private singerdetails singerdetails;

    public String getPaginationlimit() {
        return paginationlimit;
    }

    /**
     * The page size is kept as text, so a caller must parse it, and Integer.parseInt throws on a
     * null or non-numeric value.
     */
    private String paginationlimit;

    public customText getCustomText() {
        return customText;
    }

    private customText customText;


    public String getInterAdMode() {
        return interAdMode;
    }

    public void setInterAdMode(String interAdMode) {
        this.interAdMode = interAdMode;
    }


    public String getInterAdId() {
        return interAdId;
    }

    public void setInterAdId(String interAdId) {
        this.interAdId = interAdId;
    }


    public List<lyricsBhajan> getLyricsBhajan() {
        return lyricsBhajan;
    }

    public void setLyricsBhajan(List<lyricsBhajan> lyricsBhajan) {
        this.lyricsBhajan = lyricsBhajan;
    }
    /**
     * Returns the aboutTimming object held in Timing. It has no setter here, unlike customText, so
     * it is set only by reflection or by code in this class.
     */
    public aboutTimming getTiming() {
        return Timing;
    }

    private aboutTimming Timing;



    /**
     * Inner (non-static) class holding a singer's id, phone, short description and social or web
     * links, all readable only through getters.
     */
    public class singerdetails{

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getShortdesc() {
            return shortdesc;
        }

        public String getFacebook() {
            return facebook;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getYoutube() {
            return youtube;
        }

        public String getWebsite() {
            return website;
        }

        public String getTwitter() {
            return twitter;
        }

        private String id;
        private String phone;
        private String shortdesc;
        private String facebook;
        private String instagram;
        private String youtube;
        private String website;
        private String twitter;

    }


    /**
     * Static nested class, so it can be created without a Home_Data instance. It has the same
     * three fields as singervideos but is a separate type, used by the bhajanvideo list.
     */
    public static class bhajanvideo {
        private String id;
        private String lyricsTitle;
        private String videoId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLyricsTitle() {
            return lyricsTitle;
        }

        public void setLyricsTitle(String lyricsTitle) {
            this.lyricsTitle = lyricsTitle;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

    }

    /**
     * count is text, not a number, and nothing here keeps it in step with the size of the
     * bhajanvideo list.
     */
    private String  count;
    private List<bhajanvideo> bhajanvideo;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
    public List<bhajanvideo> getBhajanvideo() {
        return bhajanvideo;
    }
    public void setBhajanvideo(List<bhajanvideo> bhajanvideo) {
        this.bhajanvideo = bhajanvideo;
    }

    /**
     * customText and aboutTimming have the same two fields, but only customText has setters, and
     * it pairs with setCustomText on the outer class.
     */
    public class customText{

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAboutText() {
            return aboutText;
        }

        public void setAboutText(String aboutText) {
            this.aboutText = aboutText;
        }

        private String id;
        private String aboutText;

    }

    public class aboutTimming{

        public String getId() {
            return id;
        }

        public String getAboutText() {
            return aboutText;
        }

        private String id;
        private String aboutText;

    }

    /**
     * Inner class for one lyrics entry. Its getters and setters pair one-to-one with the six
     * fields declared at its end.
     */
    public class lyricsBhajan{

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMp3file() {
            return mp3file;
        }

        /**
         * Stores its argument into mp3file, whatever the parameter is called.
         */
        public void setMp3file(String lyricsTitle) {
            this.mp3file = lyricsTitle;
        }
        public String getLyricsTitle() {
            return lyricsTitle;
        }

        public void setLyricsTitle(String lyricsTitle) {
            this.lyricsTitle = lyricsTitle;
        }
        public String getLyrics() {
            return lyrics;
        }

        public void setLyrics(String lyrics) {
            this.lyrics = lyrics;
        }

        public String getSingerName() {
            return singerName;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
        private String id;
        private String mp3file;
        private String lyricsTitle;
        private String lyrics;
        private String videoId;
        private String singerName;

    }

    /**
     * Static nested class, so instances need no enclosing Home_Data. Each setter writes the field
     * its own name gives, regardless of the parameter's name.
     */
    public static class banners {
        private String id;
        private String modeid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgavatar() {
            return imgavatar;
        }

        public void setImgavatar(String lyricsTitle) {
            this.imgavatar = lyricsTitle;
        }
        public String getMode() {
            return mode;
        }

        public void setMode(String videoId) {
            this.mode = videoId;
        }

        public String getModeid() {
            return modeid;
        }

        public void setModeid(String videoId) {
            this.modeid = videoId;
        }

        private String imgavatar;
        private String mode;

    }

    /**
     * Inner class with the same fields as bhajanvideo. Unlike bhajanvideo, its instances are tied
     * to an enclosing Home_Data.
     */
    public class singervideos {
        private String id;
        private String lyricsTitle;
        private String videoId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLyricsTitle() {
            return lyricsTitle;
        }

        public void setLyricsTitle(String lyricsTitle) {
            this.lyricsTitle = lyricsTitle;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

    }

    /**
     * Only imgavatar has a setter. id, lyricsTitle and lyrics are read-only and are filled only by
     * reflection or by code in this class.
     */
    public class lyricstext {
        private String id;
        private String lyricsTitle;
        private String lyrics;

        public String getLyricsTitle() {
            return lyricsTitle;
        }

        public String getId() {
            return id;
        }

        public String getLyrics() {
            return lyrics;
        }
        private String imgavatar;

        public String getImgavatar() {
            return imgavatar;
        }

        public void setImgavatar(String imgavatar) {
            this.imgavatar = imgavatar;
        }
    }

}
