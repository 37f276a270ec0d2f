/*
 * Callback that returns the identifier string of a selected quote to its listener.
 */
package com.calvenix.bestmehndidesigns.Fragment.Interface;

public interface QuotesCallBack {

    public void QuotesDataBack(String selectedID);

}
