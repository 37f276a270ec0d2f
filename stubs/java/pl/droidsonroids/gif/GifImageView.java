/*
 * Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable): the real view needs its native
 * GIF decoder, which can't load on a JVM. The app uses it only as a plain ImageView.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

public class GifImageView extends android.widget.ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
