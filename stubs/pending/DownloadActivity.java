/*
 * PLACEHOLDER, not a stand-in for outside code: the app's own Activity.Others.DownloadActivity, which another area brings into
 * compilation. It lets the start area (issue 15) compile before that lands; delete it when the real class compiles
 * (javac then reports a duplicate class).
 */
package com.calvenix.bestmehndidesigns.Activity.Others;

public class DownloadActivity extends androidx.appcompat.app.AppCompatActivity {
}
