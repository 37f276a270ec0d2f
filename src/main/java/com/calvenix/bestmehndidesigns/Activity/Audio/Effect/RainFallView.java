/*
 * Draws an animated shower of white vertical lines on a custom View. Each time the view's size
 * changes, a fresh set of drops is scattered at random over the new area. Each onDraw call moves
 * every drop down by its own speed, sends drops that pass the bottom back to the top at a new
 * random column, and draws them. While the animating flag is set, onDraw asks for the next frame
 * through invalidate. So startAnimation starts a redraw loop that keeps itself going, and
 * stopAnimation ends it after the frame in progress.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RainFallView extends View {

    private int numRainDrops = 100; // Number of rain drops
    private int minRainDropLength = 30; // Minimum rain drop length
    private int maxRainDropLength = 80; // Maximum rain drop length
    private int minRainDropSpeed = 5; // Minimum rain drop speed
    private int maxRainDropSpeed = 20; // Maximum rain drop speed
    /**
     * Empty until the first onSizeChanged, so a draw before layout paints nothing.
     */
    private List<RainDrop> rainDrops;
    private boolean isAnimating = false;

    public RainFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        rainDrops = new ArrayList<>();
    }

    private void initializeRainDrops() {
        rainDrops.clear();
        Random random = new Random();
        for (int i = 0; i < numRainDrops; i++) {
            // nextInt(n) yields 0 to n-1, so with the defaults nextInt(51) + 30 gives lengths from
            // 30 to 80 inclusive; speeds work the same way and fall in 5 to 20 pixels per frame.
            int length = random.nextInt(maxRainDropLength - minRainDropLength + 1) + minRainDropLength;
            int speed = random.nextInt(maxRainDropSpeed - minRainDropSpeed + 1) + minRainDropSpeed;
            // nextInt needs a positive bound, so this runs only usefully once the view has a
            // nonzero width and height.
            int x = random.nextInt(getWidth());
            int y = random.nextInt(getHeight());
            rainDrops.add(new RainDrop(x, y, length, speed));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every resize discards all drops and builds a new set, so positions do not carry over.
        initializeRainDrops();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Positions move on every draw, including draws not started by the animation loop, and
        // speed is in pixels per frame, so the fall rate follows the frame rate.
        for (RainDrop rainDrop : rainDrops) {
            rainDrop.update();
            rainDrop.draw(canvas);
        }

        if (isAnimating) {
            invalidate();
        }
    }

    public void startAnimation() {
        // The flag is set before invalidate so the onDraw it triggers sees it and keeps the loop
        // going.
        isAnimating = true;
        invalidate();
    }

    public void stopAnimation() {
        isAnimating = false;
    }

    /**
     * Inner, non-static class, so update can read the enclosing view's current width and height.
     */
    private class RainDrop {
        float x;
        float y;
        float length;
        float speed;
        Paint paint;

        RainDrop(float x, float y, float length, float speed) {
            this.x = x;
            this.y = y;
            this.length = length;
            this.speed = speed;
            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(3);
        }

        void update() {
            y += speed;
            // Wraps once the top of the line passes the bottom edge; restarting at y = 0 puts the
            // whole line back in view from the top.
            if (y > getHeight()) {
                y = 0;
                x = new Random().nextInt(getWidth());
            }
        }

        void draw(Canvas canvas) {
            canvas.drawLine(x, y, x, y + length, paint);
        }
    }
}
