/*
 * Makes a floating action button that follows a dragging finger inside its parent's bounds and
 * still clicks on a tap. On down, onTouch records the press point and the offset between the view
 * and the finger. On move, it places the view at that offset. On up, it decides between a click
 * and a drag by how far the finger went.
 */
package com.calvenix.bestmehndidesigns.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** A floating action button the user can drag anywhere inside its parent; a tap still clicks it. */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    /**
     * The finger may stray up to this many pixels on each axis between down and up and still count
     * as a tap.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10;
    private float downRawX, downRawY, dX, dY;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            // This offset from the finger to the view's corner keeps the button at the same spot
            // under the finger while it moves.
            dX = view.getX() - downRawX;
            dY = view.getY() - downRawY;
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            View parent = (View) view.getParent();
            // The position is clamped to the range 0 to parent size minus button size. For
            // example, a 1080-wide parent and a 150-wide button allow x from 0 to 930.
            float x = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), event.getRawX() + dX));
            float y = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), event.getRawY() + dY));
            view.animate().x(x).y(y).setDuration(0).start();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            if (Math.abs(event.getRawX() - downRawX) < CLICK_DRAG_TOLERANCE && Math.abs(event.getRawY() - downRawY) < CLICK_DRAG_TOLERANCE) {
                return performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
