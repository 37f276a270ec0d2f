/*
 * PLACEHOLDER, not a stand-in for outside code: the first commit's UserProfile/Login/LoginFragment does not compile
 * yet (the community area, issue 13). Only what the audio player reaches: an empty sign-in sheet. Delete this file
 * when the real LoginFragment compiles (javac then reports a duplicate class).
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile.Login;

import com.calvenix.bestmehndidesigns.Fragment.Interface.LoginCallBack;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class LoginFragment extends BottomSheetDialogFragment {
    public LoginFragment(LoginCallBack loginCallBack) {
    }
}
