/*
 * Holds a lyrics listing response: a message, a status, a count and a list of nested Lyrics
 * entries, each carrying an id, title, singer name, video id and lyrics text. Both classes offer
 * only getters, so the list stays null unless it is filled from outside these methods.
 */
package com.calvenix.bestmehndidesigns.util.Item;

import java.util.List;

public class LyricsItem {

    private String msg;

    private String status;

    private int count;

    private List<Lyrics> lyricsBhajan;

    public String getMsg(){
        return msg;
    }

    public String getStatus(){
        return status;
    }

    public int getCount(){
        return count;
    }

    public List<Lyrics> getLyricsBhajan(){
        return lyricsBhajan;
    }

  public class Lyrics{
        private String id;

        private String lyricsTitle;

        private String singerName;

        private String videoId;

        private String lyrics;

      public String getLyrics() {
          return lyrics;
      }

      public String getId() {
            return id;
        }

        public String getLyricsTitle() {
            return lyricsTitle;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
