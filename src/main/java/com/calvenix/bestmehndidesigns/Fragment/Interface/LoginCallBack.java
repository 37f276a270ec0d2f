/*
 * Callback contract that reports a login result as a single boolean.
 */
package com.calvenix.bestmehndidesigns.Fragment.Interface;

public interface LoginCallBack {

    public void LoginStatus(boolean isLogin);
}
