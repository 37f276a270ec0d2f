/*
 * Moves a view around a circle of radius r, one frame at a time. initialize fixes the centre at
 * the view's left edge plus half its width, and its bottom edge plus half its height. Each later
 * frame turns progress into a point on that circle and translates by the previous point minus the
 * new one, so the shift covers only that one frame's step.
 */
package com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MyAnimation extends Animation {
    private View view;
    private float r;
    private float cx;
    private float cy;

    private float prevX;
    private float prevY;

    private float prevDx;
    private float prevDy;

    public MyAnimation(View view, float r) {
        this.view = view;
        this.r = r;
    }
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        int offSet = width/2;
        int offSetY = height/2;
        cx = view.getLeft() + offSet;
        cy = view.getBottom() + offSetY;
        prevX = cx;
        prevY = cy;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At progress 0 no point is computed, and the step stored on the last frame is reused,
        // including the extra -200 on y.
        if(interpolatedTime == 0) {

            t.getMatrix().setTranslate(0.0F + prevDx, 0.0F + prevDy);
            return;
        }
        // Progress maps to a full turn that starts at 90 degrees. For example, 0.25 gives 90 + 90
        // = 180 degrees, so x = cx - r and y = cy.
        float angle = interpolatedTime * 360 + 90;
        angle = angle % 360;
        angle = (float) Math.toRadians(angle);
        float x = (float) (cx + r * Math.cos(angle));
        float y = (float) (cy + r * Math.sin(angle));
        float dx = (prevX - x);
        float dy = (prevY - y);
        prevX = x;
        prevY = y;
        prevDx = dx;

        // Move y up slightly at the beginning
        float yOffset = -200;

        // Only the stored prevDy carries the -200 offset; the translate for this frame uses plain
        // dy.
        prevDy = dy + yOffset;
        t.getMatrix().setTranslate(
                0.0F + dx,
                0.0F + dy);
    }
    @Override
    public boolean willChangeBounds() {
        return true;
    }


}
