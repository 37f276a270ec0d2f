/*
 * Callback that hands back an edited username and tag, plus whether the update happened.
 */
package com.calvenix.bestmehndidesigns.Fragment.Interface;

public interface ProfileEditCallBack {

    public void editProfileUpdate(String username, String userTag, boolean isUpdated);
}
