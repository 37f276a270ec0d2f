/*
 * Holds a server reply for a single blog entry. The reply has a status, a message, and one Lyrics
 * object with the entry's id, image path and body text.
 */
package com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain;

public class BlogDetailDataItem {
    private String status,msg;
    private Lyrics Lyricstext;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Lyrics getLyricstext() {
        return Lyricstext;
    }


    /**
     * Inner, non-static class, so each instance is tied to an enclosing BlogDetailDataItem.
     */
    public class Lyrics {
        private String id,imgavatar,lyrics;

        public String getId() {
            return id;
        }

        public String getLyrics() {
            return lyrics;
        }

        public String getImgavatar() {
            return imgavatar;
        }
    }
}
