/*
 * Live wallpaper that plays "Mere_Ram_reels.mp4" from the app's files directory in a loop. Each
 * engine builds a VideoView inside a FrameLayout when it is created. Playback starts or pauses as
 * the wallpaper becomes visible or hidden. While visible, a draw loop locks and posts the
 * wallpaper surface every 40 ms.
 */
package com.calvenix.bestmehndidesigns.Activity.Status.Gif.Async;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.io.File;

public class VideoWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoWallpaperEngine();
    }

    private class VideoWallpaperEngine extends Engine {
        private VideoView videoView;
        private FrameLayout layout;
        private SurfaceView surfaceView;
        /**
         * The handler is created along with the engine, so it posts to the looper of the thread
         * that constructs the engine.
         */
        private Handler handler = new Handler();
        /**
         * Written by onVisibilityChanged and read by drawFrame to decide whether to schedule
         * another frame.
         */
        private boolean visible = true;
        private final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            layout = new FrameLayout(VideoWallpaperService.this);
            surfaceView = new SurfaceView(VideoWallpaperService.this);
            videoView = new VideoView(VideoWallpaperService.this);

            layout.addView(surfaceView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(videoView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            File file = new File(getFilesDir(), "Mere_Ram_reels.mp4");
            // When the file is missing, the view gets no URI and no looping or transparency setup.
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                videoView.setVideoURI(uri);
                videoView.setZOrderOnTop(true);
                videoView.getHolder().setFormat(PixelFormat.TRANSPARENT);
                // Looping is set in the prepared callback because the MediaPlayer is only handed
                // over once the video is prepared.
                videoView.setOnPreparedListener(mp -> mp.setLooping(true));
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                videoView.start();
                handler.post(drawRunnable);
            } else {
                videoView.pause();
                // Removing the queued runnable halts the draw loop, since drawFrame only
                // reschedules itself while visible is true.
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            videoView.stopPlayback();
        }

        private void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            if (holder != null) {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Clearing pending runs before posting keeps at most one frame queued, even after an
            // extra post from onVisibilityChanged. The 40 ms delay gives about 25 frames per
            // second.
            handler.removeCallbacks(drawRunnable);
            if (visible) {
                handler.postDelayed(drawRunnable, 40);
            }
        }
    }
}
