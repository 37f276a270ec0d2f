/*
 * Declares a single callback that passes a boolean flag and a URL.
 */
package com.calvenix.bestmehndidesigns.Fragment.Interface;

public interface whatsappchooserCallback {

    public void whatsapChoose(boolean st, String url);

}
