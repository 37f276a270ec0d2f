/*
 * Animates white, partly see-through circles falling down a custom View, with the same life cycle
 * as a rain effect. Resizing rebuilds the flake set at random positions, each draw moves and
 * paints every flake, and a set animating flag makes onDraw request the next frame. Flakes also
 * wander sideways by a small random step on each frame.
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

public class SnowFallView extends View {

  private int numSnowFlakes = 100; // Number of snowflakes
  private int snowFlakeSizeRange = 10; // Size range of snowflakes
  private int snowFlakeSpeedRange = 5; // Speed range of snowflakes
  private List<SnowFlake> snowFlakes;
  private boolean isAnimating = false;

  public SnowFallView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    snowFlakes = new ArrayList<>();
  }

  private void initializeSnowflakes() {
    snowFlakes.clear();
    Random random = new Random();
    for (int i = 0; i < numSnowFlakes; i++) {
      // With the defaults, size is 5 to 14 and speed is 1 to 5 pixels per frame, because
      // nextInt(10) gives 0 to 9 and nextInt(5) gives 0 to 4.
      float size = random.nextInt(snowFlakeSizeRange) + 5;
      float speed = random.nextInt(snowFlakeSpeedRange) + 1;
      float x = random.nextInt(getWidth());
      float y = random.nextInt(getHeight());
      snowFlakes.add(new SnowFlake(x, y, size, speed));
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    initializeSnowflakes();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    for (SnowFlake snowFlake : snowFlakes) {
      snowFlake.update();
      snowFlake.draw(canvas);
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
    isAnimating = false;
  }

  /**
   * Each flake keeps its own Paint, so its opacity stays fixed for its lifetime.
   */
  private class SnowFlake {
    float x;
    float y;
    float size;
    float speed;
    Paint paint;

    SnowFlake(float x, float y, float size, float speed) {
      this.x = x;
      this.y = y;
      this.size = size;
      this.speed = speed;
      paint = new Paint();
      paint.setColor(Color.WHITE);
      // Alpha ranges from 150 to 254, because Math.random() is below 1 and the cast truncates.
      paint.setAlpha((int) (Math.random() * 105 + 150));
    }

    void update() {
      y += speed;
      if (y > getHeight()) {
        // Restarting at -size puts the circle, whose radius is size, just above the top edge, so
        // it slides into view instead of appearing suddenly.
        y = -size;
        x = new Random().nextInt(getWidth());
      }
      // Adds a drift of at least -1 and under +1 pixel; it runs after the wrap check, so a
      // respawned flake drifts on its first frame too.
      x += Math.random() * 2 - 1; // Randomize horizontal movement
    }

    void draw(Canvas canvas) {
      canvas.drawCircle(x, y, size, paint);
    }
  }
}
