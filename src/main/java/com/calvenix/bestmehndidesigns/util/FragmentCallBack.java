/*
 * One-method callback that passes a single boolean, isScrollOnTop, to its implementer.
 */
package com.calvenix.bestmehndidesigns.util;

public interface FragmentCallBack {

    void setScrollOnTop(boolean isScrollOnTop);
}
