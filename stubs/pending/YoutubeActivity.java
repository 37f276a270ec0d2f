/*
 * PLACEHOLDER, not a stand-in for outside code: the app's Activity.Video.YoutubeActivity is not compiled in this branch yet
 * (the video area, issue 7). Only the class, which the audio filter pages open. Delete this file when the real
 * YoutubeActivity compiles (javac then reports a duplicate class).
 */
package com.calvenix.bestmehndidesigns.Activity.Video;

import androidx.appcompat.app.AppCompatActivity;

public class YoutubeActivity extends AppCompatActivity {
}
