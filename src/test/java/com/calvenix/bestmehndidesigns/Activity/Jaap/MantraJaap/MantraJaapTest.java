/*
 * Tests the mantra counter screens: the form that starts a jaap, the tap counter, and the
 * completed and pending lists. tap() sends a real down/up pair through the window, so the counter
 * counts taps the way a finger delivers them. counter() checks which activity an intent starts and
 * then builds it with that same intent. A finished jaap is stored as "target/mantra", and one left
 * early as "done/target/mantra". The list pages then show those records, and resuming one moves it
 * from pending to completed.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.My_Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MantraJaapTest {

    /** A finger down and up in the middle of the screen, as the window delivers it. */
    private static void tap(Activity activity) {
        // Sending events to the decor view routes them through the whole view tree, as a touch on
        // the screen would.
        View decor = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one time and the centre point of the window, so each call counts
            // as a single tap.
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now, action, decor.getWidth() / 2f, decor.getHeight() / 2f, 0));
        }
    }

    private static JapGanak counter(Intent intent) {
        // The start intent is built into the activity it names, after checking that the name is
        // JapGanak.
        assertEquals(JapGanak.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(JapGanak.class, intent).setup().get();
    }

    @Test
    public void countsTapsAndStoresTheFinishedJaap() {
        JapGannakActivity jaap = Robolectric.buildActivity(JapGannakActivity.class).setup().get();
        // Lets posted setup work on the main looper run before the form is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) jaap.findViewById(R.id.editTextText)).setText("राम");
        // With a mantra but no count, the start button shows a toast and launches nothing.
        jaap.findViewById(R.id.button2).performClick();
        assertEquals("जाप संख्या लिखें", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(jaap).getNextStartedActivity());

        ((EditText) jaap.findViewById(R.id.editTextText2)).setText("3");
        jaap.findViewById(R.id.button2).performClick();
        JapGanak counter = counter(shadowOf(jaap).getNextStartedActivity());
        TextView done = counter.findViewById(R.id.textView56);
        // The target is 3, so two taps show "2" and the screen stays open; the third tap reaches
        // the target and finishes it.
        tap(counter);
        tap(counter);
        assertEquals("2", done.getText().toString());
        assertFalse(counter.isFinishing());
        tap(counter);
        assertTrue(counter.isFinishing());

        My_Database db = new My_Database(RuntimeEnvironment.getApplication());
        // A completed jaap is stored in the completed table as "target/mantra", here "3/राम".
        assertEquals("3/राम", db.get_all_FavouriteLyricsComp().get(0).getLyricsTitle());
        ViewPager2 pages = jaap.findViewById(R.id.viewPager2);
        // Page 1 of the pager holds the completed list; the idle lets its fragment load the stored
        // row.
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView completed = pages.findViewById(R.id.recycleview);
        assertEquals(1, completed.getAdapter().getItemCount());
    }

    @Test
    public void anUnfinishedJaapIsKeptAndResumedWhereItStopped() {
        // Starts the counter directly with a target of 5. The mode extra is set to false here.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), JapGanak.class)
                .putExtra("count", 5).putExtra("mantra", "राम").putExtra("mode", false);
        JapGanak counter = counter(start);
        tap(counter);
        tap(counter);
        // Leaving after two of five taps keeps the jaap in the pending table as
        // "done/target/mantra", here "2/5/राम".
        counter.onBackPressed();
        My_Database db = new My_Database(RuntimeEnvironment.getApplication());
        assertEquals("2/5/राम", db.get_all_FavouriteRem().get(0).getLyricsTitle());

        JapGannakActivity jaap = Robolectric.buildActivity(JapGannakActivity.class).setup().get();
        ViewPager2 pages = jaap.findViewById(R.id.viewPager2);
        // Page 2 holds the pending jaaps.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pending = pages.findViewById(R.id.recycleview);
        // Measuring and laying out the list gives it view holders, so the first row can be found
        // and clicked.
        pending.measure(0, 0);
        pending.layout(0, 0, 480, 800);
        // Clicking the row resumes the stored jaap in a new counter.
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clv).performClick();

        counter = counter(shadowOf(jaap).getNextStartedActivity());
        // The resumed counter starts at the stored 2, so three more taps reach the target of 5.
        assertEquals("2", ((TextView) counter.findViewById(R.id.textView56)).getText().toString());
        tap(counter);
        tap(counter);
        tap(counter);
        assertTrue(counter.isFinishing());
        // Completing a resumed jaap removes its pending row and stores it as completed with the
        // full count, "5/राम".
        assertEquals(0, db.getLyricsCount_in_Rem());
        assertEquals("5/राम", db.get_all_FavouriteLyricsComp().get(0).getLyricsTitle());
    }
}
