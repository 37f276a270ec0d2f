/*
 * Custom view that draws 100 copies of a bitmap falling, spinning and drifting sideways. The
 * flowers are regenerated with random size, speed, position and spin whenever the view is resized
 * or a new bitmap is set. Each onDraw call advances every flower one step and then draws it. While
 * isAnimating is true the view invalidates itself, so onDraw runs again on the next frame.
 */
package com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Anim.Rose;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calvenix.bestmehndidesigns.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlowerFall extends View {
    private List<Flower> flowers;
    private int numFlowers = 100;
    private Bitmap flowerBitmap;
    /**
     * A size comes from nextInt(60) + 5, so it falls in 5..64 px. A speed comes from nextInt(20) +
     * 10, so it falls in 10..29 px per frame.
     */
    private int flowerSizeRange = 60;
    private int flowerSpeedRange = 20;
    private boolean isAnimating = false;

    public FlowerFall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        flowers = new ArrayList<>();
        // Default bitmap, used until setFlowerBitmap replaces it.
        flowerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.merigold1);
    }

    public void setFlowerBitmap(Bitmap bitmap) {
        this.flowerBitmap = bitmap;
        initializeFlowers();
        invalidate();
    }

    /**
     * Needs a width and height above zero, because Random.nextInt throws for a bound of 0.
     * onSizeChanged calls this once real dimensions are known.
     */
    private void initializeFlowers() {
        flowers.clear();
        Random random = new Random();
        for (int i = 0; i < numFlowers; i++) {
            float size = random.nextInt(flowerSizeRange) + 5;
            float speed = random.nextInt(flowerSpeedRange) + 10;
            float x = random.nextInt(getWidth());
            float y = random.nextInt(getHeight());
            // Spin in degrees per frame, in [-1, 1).
            float rotationSpeed = random.nextFloat() * 2 - 1;
            flowers.add(new Flower(x, y, size, speed, rotationSpeed));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initializeFlowers();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each flower is updated before it is drawn, so positions move once per onDraw call.
        for (Flower flower : flowers) {
            flower.update();
            flower.draw(canvas);
        }
        if (isAnimating) {
            invalidate();
        }
    }

    public void startAnimation() {
        isAnimating = true;
        invalidate();
    }

    public void stopAnimation() {
        // Only clears the flag. The frame in progress finishes, and no further invalidate is
        // requested.
        isAnimating = false;
    }

    private class Flower {
        float x, y, size, speed, rotationSpeed, rotation;
        Paint paint;

        Flower(float x, float y, float size, float speed, float rotationSpeed) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.speed = speed;
            this.rotationSpeed = rotationSpeed;
            this.rotation =  new Random().nextFloat() * 360;
            this.paint = new Paint();
        }

        /**
         * Moves down by speed. Past the bottom edge, the flower restarts at y = -size with a new
         * random x and rotation. x then jitters by up to ±1 px each frame.
         */
        void update() {
            y += speed;
            rotation += rotationSpeed;
            if (y > getHeight()) {
                y = -size;
                x = new Random().nextInt(getWidth());
                rotation =  new Random().nextFloat() * 360;
            }
            x += Math.random() * 2 - 1;
        }

        void draw(Canvas canvas) {
            Matrix matrix = new Matrix();
            // Post-concatenation builds the transform in three steps: shift by half the source
            // bitmap's width and height, rotate about the origin, then move to (x, y).
            matrix.postTranslate(-flowerBitmap.getWidth() / 2, -flowerBitmap.getHeight() / 2);
            matrix.postRotate(rotation);
            matrix.postTranslate(x, y);
            // A size-by-size scaled copy of the bitmap is made on every draw call.
            canvas.drawBitmap(Bitmap.createScaledBitmap(flowerBitmap, (int) size, (int) size, false), matrix, paint);
        }
    }
}
