/*
 * Shows the splash layout, waits five seconds on a background thread, then opens MainActivity.
 * Extras read from the launching intent are passed on only when content is present. Finishing in
 * onPause makes the delayed thread skip the hand-off.
 */
package com.calvenix.bestmehndidesigns.Activity.Others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calvenix.bestmehndidesigns.R;

public class Splash_Screen extends Activity {
    String mode, content, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_lay);


        // Missing extras leave the fields null, which sends the thread down the plain launch
        // branch.
        if (getIntent() != null) {

            try {
                content = getIntent().getStringExtra("content");
                title = getIntent().getStringExtra("title");
                mode = getIntent().getStringExtra("mode");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        Thread splashthread = new Thread() {
            public void run() {
                try {
                    // Sleeping off the UI thread lets the layout draw during the wait.
                    sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (isFinishing()) return; // left during the delay: onPause has finished the splash
                    // Only content picks the branch, so mode and title may be forwarded as null.
                    if (content == null) {
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);

                        // Reordering brings an existing MainActivity to the front instead of
                        // stacking another copy.
                        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        i.putExtra("mode", mode);
                        i.putExtra("content", content);
                        i.putExtra("title", title);
                        startActivity(i);
                        finish();
                    }
                }
            }
        };
        splashthread.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The isFinishing check in the thread depends on this call.
        finish();
    }


}
