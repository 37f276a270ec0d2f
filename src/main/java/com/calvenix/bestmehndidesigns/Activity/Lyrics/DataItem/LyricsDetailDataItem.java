/*
 * Read-only model of a response: a status string and one lyrics entry whose lyricsdesc holds the
 * text.
 */
package com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem;

public class LyricsDetailDataItem {
    private String status;
    private SingleLyrics singlelyrics;

    public String getStatus() {
        return status;
    }

    public SingleLyrics getSinglelyrics() {
        return singlelyrics;
    }

    public static class SingleLyrics {
        private String lyricsdesc;

        public String getLyricsdesc() {
            return lyricsdesc;
        }
    }
}
