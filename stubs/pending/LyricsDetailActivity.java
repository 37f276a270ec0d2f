/*
 * PLACEHOLDER, not a stand-in for outside code: the app's Activity.Lyrics.LyricsDetailActivity is not compiled in this branch yet
 * (the text-content area, issue 4). Only the class, which the audio filter pages open. Delete this file when the real
 * LyricsDetailActivity compiles (javac then reports a duplicate class).
 */
package com.calvenix.bestmehndidesigns.Activity.Lyrics;

import androidx.appcompat.app.AppCompatActivity;

public class LyricsDetailActivity extends AppCompatActivity {
}
