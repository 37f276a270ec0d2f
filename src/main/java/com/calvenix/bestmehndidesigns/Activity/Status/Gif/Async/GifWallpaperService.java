/*
 * Each engine decodes the saved GIF once when it is created. While visible, it redraws on a
 * handler loop: drawFrame picks the frame from elapsed time, scales it to cover the surface, posts
 * the canvas and reschedules itself every 40 ms. Visibility changes and destruction cancel pending
 * draws.
 */
package com.calvenix.bestmehndidesigns.Activity.Status.Gif.Async;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

// Live wallpaper that plays the GIF DownloadLiveWallpaper saved (its name in prefs "filename"/"name", in getFilesDir())
public class GifWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GifWallpaperEngine();
    }

    private class GifWallpaperEngine extends Engine {
        private final Handler handler = new Handler();
        private final Runnable drawRunnable = this::drawFrame;
        private Movie movie;
        private boolean visible;
        private long start;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // An empty or missing "name" gives a path that is not a regular file, so movie stays
            // null and drawFrame posts the canvas without drawing onto it.
            File file = new File(getFilesDir(), getSharedPreferences("filename", MODE_PRIVATE).getString("name", ""));
            if (file.isFile()) {
                movie = Movie.decodeFile(file.getAbsolutePath());
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // Removing before posting keeps a single draw loop even when visibility is reported
            // twice in a row.
            handler.removeCallbacks(drawRunnable);
            if (visible) {
                handler.post(drawRunnable);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        private void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                if (movie != null && movie.width() > 0 && movie.height() > 0) {
                    long now = SystemClock.uptimeMillis();
                    if (start == 0) {
                        start = now;
                    }
                    // Elapsed time wraps around the duration: with a 1000 ms GIF and 2500 ms
                    // elapsed, the frame at 500 ms is shown. Math.max keeps a zero duration from
                    // causing a division by zero.
                    movie.setTime((int) ((now - start) % Math.max(movie.duration(), 1)));
                    // fill the screen, keeping the GIF's proportions
                    float scale = Math.max((float) canvas.getWidth() / movie.width(), (float) canvas.getHeight() / movie.height());
                    canvas.save();
                    // Centres the scaled image. A 480×480 GIF on a 1080×1920 canvas gets scale
                    // max(2.25, 4) = 4 and becomes 1920×1920. It shifts left by 420, so the
                    // overflow is cropped evenly on both sides.
                    canvas.translate((canvas.getWidth() - movie.width() * scale) / 2, (canvas.getHeight() - movie.height() * scale) / 2);
                    canvas.scale(scale, scale);
                    movie.draw(canvas, 0, 0);
                    canvas.restore();
                }
                holder.unlockCanvasAndPost(canvas);
            }
            if (visible) {
                // 40 ms between frames gives about 25 frames per second; the loop stops once
                // visible turns false.
                handler.postDelayed(drawRunnable, 40);
            }
        }
    }
}
