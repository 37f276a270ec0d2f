package com.calvenix.bestmehndidesigns.Activity.Books.DataItem;

import java.io.File;

/** A file the app has downloaded into its files folder, as the download lists show it. */
public class BookListData {
    /**
     * The name shown in the list. YourDownloadedPdf sets it to the file's own name.
     */
    private String name;
    private File file;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
