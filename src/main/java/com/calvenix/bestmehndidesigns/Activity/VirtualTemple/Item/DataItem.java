/*
 * Plain holder for one list entry: a title string, a URL string and two int values, each read and
 * written through its own getter and setter with no checks or defaults beyond Java's.
 */
package com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Item;

public class DataItem {

    private String title;
    private int path;
    private int path1;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPath1() {
        return path1;
    }

    public void setPath1(int path1) {
        this.path1 = path1;
    }

    public String getTitle() {
        return title;
    }

    public int getPath() {
        return path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(int path) {
        this.path = path;
    }
}
