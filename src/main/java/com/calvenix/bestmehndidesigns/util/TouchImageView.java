/*
 * Makes an image view that pinch-zooms its drawable through an image matrix and pans it with one
 * finger while zoomed. The scale listener switches to the matrix scale type on the first pinch and
 * scales by a clamped factor around the fingers' focus. Both zooming and panning end in move,
 * which shifts the matrix and then pulls the mapped picture back over the view.
 */
package com.calvenix.bestmehndidesigns.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

// An ImageView that zooms with two fingers (up to setMaxZoom) and pans while zoomed
public class TouchImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 3f;
    /**
     * This is the product of every applied factor. It stays between 1 and maxZoom, and 1 means
     * unzoomed.
     */
    private float zoom = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) {
                    return false;
                }
                if (getScaleType() != ScaleType.MATRIX) {
                    // start from the picture as the layout fitted it
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // The clamp keeps zoom in range. For example, at zoom 2 with maxZoom 3, a gesture
                // factor of 2 is cut to 1.5, which gives zoom 3.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), maxZoom / zoom));
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                move(0, 0);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Panning needs a single finger and no pinch in progress, so the pinch's own motion does
        // not also drag the picture.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoom > 1f && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            move(event.getX() - lastX, event.getY() - lastY);
        }
        // The last point is recorded on every event, so the next move's delta starts from the
        // latest point even when that event did not pan.
        lastX = event.getX();
        lastY = event.getY();
        // while zoomed, a drag pans the picture instead of turning the page
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        return true;
    }

    private void move(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(r);
        matrix.postTranslate(keepInside(r.left, r.right, getWidth()), keepInside(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    // the shift that keeps the picture over the view, or centred when it is smaller than the view
    private static float keepInside(float start, float end, float size) {
        if (end - start <= size) {
            // For a 500-wide image mapped to 100..600 in an 800-wide view, the shift is
            // (800-100-600)/2=50, which moves it to 150..650.
            return (size - start - end) / 2;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
