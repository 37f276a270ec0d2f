package com.calvenix.bestmehndidesigns.Activity.Books.Utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import com.calvenix.bestmehndidesigns.R;

import java.util.List;

/**
 * A picture book's pages over its background picture, turned with a page curl: a drag from the right half curls
 * the page's lower right corner over to the left and shows the next page; a drag from the left half brings the
 * previous page back. The theme's PageCurlView attributes give the curl speed (pixels a frame), the frame time (ms)
 * and how far the corner curls at the first touch.
 */
public class PageCurlView extends View {
    private final List<Bitmap> pages;
    private final Bitmap background;
    private final int curlSpeed, updateRate, initialEdgeOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint pageBack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ItemChangeListener listener;
    private int index;
    /**
     * back: the drag began in the left half. turning: a page exists in that direction and a turn
     * is under way.
     */
    private boolean turning, back;
    /** How far the turning page's lower right corner has come from the right edge, 0 to the width. */
    private float curl;
    /**
     * -1 while the finger is down. Once released, the width or 0 that the curl animates to.
     */
    private float target;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Moves curlSpeed pixels every updateRate ms. For example, width 1080 released at 600
            // takes 16 frames of 33 ms to reach 1080.
            curl = target > curl ? Math.min(target, curl + curlSpeed) : Math.max(target, curl - curlSpeed);
            if (curl != target) {
                postDelayed(this, updateRate);
            } else {
                turned();
            }
            invalidate();
        }
    };

    public PageCurlView(Context context, List<Bitmap> pages, Bitmap background) {
        super(context);
        this.pages = pages;
        this.background = background;
        TypedArray a = context.obtainStyledAttributes(R.styleable.PageCurlView);
        curlSpeed = a.getInt(R.styleable.PageCurlView_curlSpeed, 30);
        updateRate = a.getInt(R.styleable.PageCurlView_updateRate, 33);
        initialEdgeOffset = a.getInt(R.styleable.PageCurlView_initialEdgeOffset, 10);
        a.recycle();
        pageBack.setColor(Color.rgb(240, 236, 226));
    }

    public void setClickListener(ItemChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth();
        int action = event.getActionMasked();
        // Touches that arrive while a turn is still animating are ignored.
        if (action == MotionEvent.ACTION_DOWN && !turning) {
            back = event.getX() < width / 2;
            // At the first page a backward drag, and at the last page a forward drag, turn
            // nothing.
            turning = back ? index > 0 : index < pages.size() - 1;
            // A backward turn starts fully curled, with the previous page folded away, and
            // uncurls.
            curl = back ? width : initialEdgeOffset;
            target = -1;
        } else if (action == MotionEvent.ACTION_MOVE && turning && target < 0) {
            // The curl follows the finger's distance from the right edge, clamped to the view.
            curl = Math.max(0, Math.min(width, width - event.getX()));
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && turning && target < 0) {
            // Past half the width the turn completes; otherwise the page falls back.
            target = curl > width / 2 ? width : 0;
            post(step);
        }
        invalidate();
        return true;
    }

    /** The curl has come to rest: on the far side a forward turn is done, at the edge a backward one. */
    private void turned() {
        turning = false;
        int was = index;
        // Forward is done when the curl reaches the width, backward when it returns to 0.
        // Otherwise the index stays.
        if (!back && target > 0) {
            index++;
        } else if (back && target == 0) {
            index--;
        }
        if (index != was && listener != null) {
            listener.itemClickChange(index);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(Color.WHITE);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, w, h), paint);
        }
        if (!turning) {
            // An empty page list draws only the background.
            if (index < pages.size()) {
                drawPage(canvas, pages.get(index));
            }
            return;
        }
        // A backward turn curls the previous page over the current one.
        Bitmap front = pages.get(back ? index - 1 : index), under = pages.get(back ? index : index + 1);
        // A: the corner's point on the bottom edge; D: where the fold meets the right or top edge;
        // F and E: where the lower and upper right corners land, mirrored over the fold AD
        float ax = w - curl, ay = h;
        // While A is right of centre, the fold meets the right edge. For example, w 1000, h 1600,
        // curl 200 gives D at (1000, 1200); curl 700 gives D at (600, 0).
        float dx = ax > w / 2f ? w : 2 * ax, dy = ax > w / 2f ? h - (w - ax) * h / ax : 0;
        // Reflecting over the fold line turns a direction by twice the fold's angle, which these
        // cos and sin apply.
        double angle = Math.atan2(h, ax), cos = Math.cos(2 * angle), sin = Math.sin(2 * angle);
        float fx = (float) (ax + cos * curl), fy = (float) (h - sin * curl);
        float ex = dx == w ? dx : (float) (dx + cos * (w - dx)), ey = dx == w ? dy : (float) (-sin * (w - dx));
        // The front page is drawn outside the folded region and the next page inside it, then the
        // page's back is drawn over both.
        Path turnedAway = polygon(ax, ay, w, h, w, 0, dx, dy);
        canvas.save();
        canvas.clipPath(turnedAway, Region.Op.DIFFERENCE);
        drawPage(canvas, front);
        canvas.restore();
        canvas.save();
        canvas.clipPath(turnedAway);
        drawPage(canvas, under);
        canvas.restore();
        canvas.drawPath(polygon(ax, ay, dx, dy, ex, ey, fx, fy), pageBack);
    }

    private static Path polygon(float... xy) {
        Path path = new Path();
        path.moveTo(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            path.lineTo(xy[i], xy[i + 1]);
        }
        path.close();
        return path;
    }

    /** The page as large as fits, centred. */
    private void drawPage(Canvas canvas, Bitmap page) {
        // Largest scale that fits both sides. For example, 500x1000 in 1080x1920 scales by 1.92 to
        // 960x1920, with left at 60.
        float scale = Math.min((float) getWidth() / page.getWidth(), (float) getHeight() / page.getHeight());
        int pw = Math.round(page.getWidth() * scale), ph = Math.round(page.getHeight() * scale);
        int left = (getWidth() - pw) / 2, top = (getHeight() - ph) / 2;
        canvas.drawBitmap(page, null, new Rect(left, top, left + pw, top + ph), paint);
    }

    public interface ItemChangeListener {
        void itemClickChange(int pos);
    }
}
