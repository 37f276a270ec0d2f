/*
 * One audio item whose fields all have both a getter and a setter, so it can be built or changed
 * one field at a time. The same type is the element of the player queue in
 * AudioPlayerServiceListener, of ItemData's recent list and of RecentItem's list, so one instance
 * can pass between them without conversion.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Item;

public class RecentAudio {
  private String id;
  private String imgbanner;
  private String sheetno;
  private String audiofile;
  private String lyricsfile;
  private String title;
  private String titlehn;
  /**
   * The only non-String field; it defaults to 0 until setColor runs.
   */
  private int color;
  private String audiodescription;
  /**
   * singer and singerName are separate values, so setting one leaves the other unchanged.
   */
  private String singer, singerName;
  private String category, cat_id;
  /**
   * Both counts are Strings; a caller that changes a count must format the new value back to text
   * through the setter.
   */
  private String commentcount, likecount;

  public String getSinger() {
    return singer;
  }

  public void setSinger(String singer) {
    this.singer = singer;
  }

  public String getSingerName() {
    return singerName;
  }

  public void setSingerName(String singerName) {
    this.singerName = singerName;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getCat_id() {
    return cat_id;
  }

  public void setCat_id(String cat_id) {
    this.cat_id = cat_id;
  }

  public String getCommentcount() {
    return commentcount;
  }

  public void setCommentcount(String commentcount) {
    this.commentcount = commentcount;
  }

  public String getLikecount() {
    return likecount;
  }

  public void setLikecount(String likecount) {
    this.likecount = likecount;
  }

  public String getAudiodescription() {
    return audiodescription;
  }

  public void setAudiodescription(String audiodescription) {
    this.audiodescription = audiodescription;
  }

  /**
   * Unlike the other fields, the setter comes before its getter here; the two behave the same way.
   */
  public void setColor(int color) {
    this.color = color;
  }

  public int getColor() {
    return color;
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

  public void setId(String id) {
    this.id = id;
  }

  public void setImgbanner(String imgbanner) {
    this.imgbanner = imgbanner;
  }

  public void setSheetno(String sheetno) {
    this.sheetno = sheetno;
  }

  public void setAudiofile(String audiofile) {
    this.audiofile = audiofile;
  }

  public void setLyricsfile(String lyricsfile) {
    this.lyricsfile = lyricsfile;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTitlehn(String titlehn) {
    this.titlehn = titlehn;
  }
}
