/*
 * Holds a status and message plus a nested Books object carrying a book's text and PDF location.
 * The fields expose getters only, so instances are read-only once populated.
 */
package com.calvenix.bestmehndidesigns.Activity.Books.DataItem;

public class BookDetailsDataItem {

    private String status;
    private String msg;
    private Books books;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Books getBooks() {
        return books;
    }

    /**
     * Books is a non-static inner class, so each instance belongs to an enclosing
     * BookDetailsDataItem.
     */
    public class Books {
        private String booktext;

        private String pdfbook;

        public Books() {
        }

        public String getPdfbook() {
            return pdfbook;
        }

        public String getBooktext() {
            return booktext;
        }
    }

}
