/*
 * Collects a home-screen response into seven lists: banners, popular audios, recent audios,
 * categories, singers and grouped category data. HomeBanner, PopularAudios and CatData carry the
 * same audio fields, and HomeBanner adds featuredimg. Recent audios reuse the standalone
 * RecentAudio type, while categories and singers use nested classes that are distinct from those
 * in AllCatDataItem and AllArtistDataItem. Every list stays null until assigned from outside.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Item;

import java.util.List;

public class ItemData {
    private String status;
    private String msg;
    private List<HomeBanner> homebanner;
    private List<PopularAudios> popularaudios;
    private List<RecentAudio> recentaudios;
    private List<AllCategories> allcategories;
    private List<AllSinger> allsingers;
    /**
     * A list of lists, so callers index twice; for example, getCatdata().get(0).get(2) is the
     * third entry of the first group, and either level may be null.
     */
    private List<List<CatData>> catdata;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<HomeBanner> getHomebanner() {
        return homebanner;
    }

    /**
     * Returns popularaudios; callers must use this exact getter name.
     */
    public List<PopularAudios> getPoopularaudios() {
        return popularaudios;
    }

    public List<AllCategories> getAllcategories() {
        return allcategories;
    }

    public List<RecentAudio> getRecentaudios() {
        return recentaudios;
    }

    public List<AllSinger> getAllsingers() {
        return allsingers;
    }

    public List<List<CatData>> getCatdata() {
        return catdata;
    }

    /**
     * Has no setters at all, so every value is fixed once it is filled.
     */
    public class HomeBanner{
        private String id;
        private String featuredimg;
        private String imgbanner;
        private String sheetno;
        private String audiofile;
        private String lyricsfile;
        private String title;
        private String titlehn;
        private String audiodescription;
        private String singer, singerName, category, cat_id;
        /**
         * The counts are Strings, so a caller that needs numbers must parse them and handle null
         * or non-numeric text.
         */
        private String commentcount,likecount;

        public String getId() {
            return id;
        }

        public String getFeaturedimg() {
            return featuredimg;
        }

        public String getImgbanner() {
            return imgbanner;
        }

        public String getSheetno() {
            return sheetno;
        }

        public String getAudiofile() {
            return audiofile;
        }

        public String getLyricsfile() {
            return lyricsfile;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlehn() {
            return titlehn;
        }

        public String getAudiodescription() {
            return audiodescription;
        }

        public String getSinger() {
            return singer;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getCategory() {
            return category;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getLikecount() {
            return likecount;
        }
    }

    /**
     * Same audio fields as CatData, but an unrelated type, so code that handles both must be
     * written for each.
     */
    public class PopularAudios{
        private String id;
        private String imgbanner;
        private String sheetno;
        private String audiofile;
        private String lyricsfile;
        private String title;
        private String titlehn;
        private String audiodescription;
        private String singer, singerName,category, cat_id;
        private String commentcount,likecount;

        public String getSinger() {
            return singer;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getCategory() {
            return category;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getLikecount() {
            return likecount;
        }

        public String getAudiodescription() {
            return audiodescription;
        }

        /**
         * The only setter in this class, so audiodescription is the one field callers can replace
         * after the object is filled.
         */
        public void setAudiodescription(String audiodescription) {
            this.audiodescription = audiodescription;
        }

        public String getId() {
            return id;
        }

        public String getImgbanner() {
            return imgbanner;
        }

        public String getSheetno() {
            return sheetno;
        }

        public String getAudiofile() {
            return audiofile;
        }

        public String getLyricsfile() {
            return lyricsfile;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlehn() {
            return titlehn;
        }
    }

    /**
     * Separate from AllCatDataItem.AllCategories despite identical fields; neither can be assigned
     * to the other.
     */
    public class AllCategories{
        private String id;
        private String category;
        private String imgavatar;

        public String getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public String getImgavatar() {
            return imgavatar;
        }
    }

    /**
     * Separate from AllArtistDataItem.AllSinger despite identical fields.
     */
    public class AllSinger{
        private String id;
        private String singername,singernamehn;
        private String imgavatar;


        public String getId() {
            return id;
        }

        public String getSingername() {
            return singername;
        }

        public String getSingernamehn() {
            return singernamehn;
        }

        public String getImgavatar() {
            return imgavatar;
        }
    }

    /**
     * Element type of each inner catdata list; it matches PopularAudios field for field, and only
     * audiodescription has a setter.
     */
    public class CatData{
        private String id;
        private String imgbanner;
        private String sheetno;
        private String audiofile;
        private String lyricsfile;
        private String title;
        private String titlehn;
        private String audiodescription;
        private String singer, singerName, category, cat_id;
        private String commentcount,likecount;

        public String getSinger() {
            return singer;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getCategory() {
            return category;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getLikecount() {
            return likecount;
        }

        public String getAudiodescription() {
            return audiodescription;
        }

        public void setAudiodescription(String audiodescription) {
            this.audiodescription = audiodescription;
        }

        public String getId() {
            return id;
        }

        public String getImgbanner() {
            return imgbanner;
        }

        public String getSheetno() {
            return sheetno;
        }

        public String getAudiofile() {
            return audiofile;
        }

        public String getLyricsfile() {
            return lyricsfile;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlehn() {
            return titlehn;
        }
    }
}
