package com.calvenix.bestmehndidesigns.Activity.Video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

/** The YouTube player page's side of a test: the iframe (no YouTube here) answers "ready" and the test reads what it was told. */
public final class Players {
    private Players() {
    }

    /** Lets the player in the screen report ready, and returns the script it is then given (e.g. loadVideo('id', 0.0)). */
    public static String readyAndLoaded(Activity activity) {
        // The player view wraps its WebView, so find walks its tree; a screen without one leaves
        // web null and the next line throws.
        WebView web = find(activity.findViewById(R.id.youtube_player_view));
        ((YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        // The load script arrives only after the ready call, so the main looper runs until a URL
        // is loaded, for up to 10 s.
        Backend.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Depth-first: returns the first WebView under the view, or null when there is none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = find(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }
}
