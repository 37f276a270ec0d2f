/*
 * Drives the handwriting diary through a full cycle: adding pages by writing on the pad, deleting
 * one, exporting to PDF, opening the PDF and clearing every page. The total label and the page
 * list are read back after each step. Both fill asynchronously, so each check waits for the
 * expected state rather than asserting at once. The steps share one activity, and each step
 * depends on the page count the step before it left behind.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RamDiaryTest {

    /** Writes a stroke on the pad. */
    private static void write(View pad) {
        // All three events use the same down and event time. The move from (10,10) to (60,80)
        // gives the pad a line segment, which is needed for a page to be saved.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 80, 0));
    }

    @Test
    public void pagesAreAddedCountedDeletedAndExportedAsPdf() throws Exception {
        RamDiary diary = Robolectric.buildActivity(RamDiary.class).setup().get();
        TextView total = diary.findViewById(R.id.textView57);
        RecyclerView pages = diary.findViewById(R.id.recycleview);
        // The count is loaded after setup, so the test waits until the label reads zero before
        // doing anything else.
        Backend.idleUntil(() -> total.getText().toString().equals("कुल राम : 0"));
        // With no pages saved, the export menu item shows a toast instead of building a PDF.
        shadowOf(diary).clickMenuItem(R.id.favourite13);
        Backend.idleUntil(() -> "No Transactions".equals(ShadowToast.getTextOfLatestToast()));

        // Each pass writes a stroke and saves it with button2, so the total and the list size both
        // grow by one: 1, 2, 3.
        for (int i = 1; i <= 3; i++) {
            write(diary.findViewById(R.id.imageView71));
            diary.findViewById(R.id.button2).performClick();
            // The loop variable i changes on every pass, so it is not effectively final and a
            // lambda cannot capture it; count and size are per-pass copies the wait can use.
            String count = "कुल राम : " + i;
            int size = i;
            Backend.idleUntil(() -> total.getText().toString().equals(count) && pages.getAdapter().getItemCount() == size);
        }
        // Deletes one page, taking the three saved pages down to two.
        diary.findViewById(R.id.imageView73).performClick();
        Backend.idleUntil(() -> total.getText().toString().equals("कुल राम : 2") && pages.getAdapter().getItemCount() == 2);

        // With two pages saved, the same menu item now writes the PDF and shows a dialog instead
        // of a toast.
        shadowOf(diary).clickMenuItem(R.id.favourite13);
        Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        File pdf = new File(diary.getFilesDir(), "mere_ram_Ram_Diary_Book.pdf");
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        // The first five bytes, decoded as ISO-8859-1, must be the PDF header.
        assertTrue(new String(bytes, 0, 5, StandardCharsets.ISO_8859_1).equals("%PDF-"));
        // images with a mask: the heading's and both pages'
        assertEquals(1 + 2, new String(bytes, StandardCharsets.ISO_8859_1).split("/SMask", -1).length - 1);
        // The positive button starts a chooser, and the view intent for the PDF is wrapped inside
        // it as EXTRA_INTENT.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(diary).getNextStartedActivity();
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.bhaktimusic.mereram.fileprovider", open.getData().toString().substring(0, 46));
        assertEquals("application/pdf", open.getType());

        // favourite14 asks for confirmation; pressing positive empties the diary, and both the
        // total and the list return to zero.
        shadowOf(diary).clickMenuItem(R.id.favourite14);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(() -> total.getText().toString().equals("कुल राम : 0") && pages.getAdapter().getItemCount() == 0);
    }
}
