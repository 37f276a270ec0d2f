/*
 * Checks the ringtone lists on three screens: the library, the Hanuman page and a track's sheet.
 * Each test counts rows once an adapter is attached and reads titles after tapping a row's clv
 * view. It sets a tone by tapping a row button and waiting for the success toast. It then checks
 * the downloaded file in filesDir and the system default URI for that tone type. The library test
 * also follows paging, from a first page of ten to fourteen rows, and filters the list with the
 * category tabs.
 */
package com.calvenix.bestmehndidesigns.Activity.Ringtone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.PlayerHost;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Header.HanumaanRingtone;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {
    @Before
    public void setUp() {
        PlayerHost.start();
    }

    /**
     * The row is tapped before its textView37 is read. findViewHolderForAdapterPosition only finds
     * rows that are laid out, so the position must be on screen.
     */
    private static String title(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycleview);
        PlayerHost.click(list, position, R.id.clv);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textView37)).getText().toString();
    }

    private static int count(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycleview);
        // The list has no adapter until the server answers. getItemCount counts adapter items, not
        // laid-out rows, so it can reach 14 even when fewer rows fit on screen.
        Backend.idleUntil(() -> list.getAdapter() != null);
        return list.getAdapter().getItemCount();
    }

    /** Taps the item's "ringtone" (1), "notification" (2) or "alarm" (3) and waits for the download to be set. */
    private static void set(Activity screen, int position, int id) {
        // Cleared first so that a success toast from an earlier set cannot end this wait.
        ShadowToast.reset();
        PlayerHost.click(screen.findViewById(R.id.recycleview), position, id);
        Backend.idleUntil(() -> "Ringtone Set Successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theLibraryListsAllRingtonesAndACategoryItsOwnPageByPageAndSetsOneAsTheRingtone() {
        ActivityController<RingtoneActivity> opened = Robolectric.buildActivity(RingtoneActivity.class).setup();
        RingtoneActivity screen = opened.get();
        // Ten rows is one page; the later wait for fourteen shows that a second page was appended.
        assertEquals(10, count(screen)); // the first page
        RecyclerView tabs = screen.findViewById(R.id.recy);
        assertEquals(4, tabs.getAdapter().getItemCount()); // "मिश्रण" (all) and the three categories
        assertEquals("Jai Shri Ram", title(screen, 0));

        set(screen, 0, R.id.ring);
        File file = new File(screen.getFilesDir(), "Jai Shri Ram.mp3");
        // Comparing lengths with the served silence.mp3 catches a partial or empty download.
        assertEquals(new File("stubs/uploads/audios/silence.mp3").length(), file.length());
        // Only the URI's path is compared, so its scheme and authority are not checked.
        assertEquals("/files/Jai Shri Ram.mp3", RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE).getPath());
        // the end of the first page was shown, so the second page loads: all fourteen, before a tab is tapped
        Backend.idleUntil(() -> count(screen) == 14);

        // Index 2 of the category strip; index 0 is the combined list.
        PlayerHost.click(tabs, 2, R.id.textView145); // हनुमान
        Backend.idleUntil(() -> "Jai Hanuman".equals(title(screen, 0)));
        assertEquals(1, count(screen));

        PlayerHost.click(tabs, 3, R.id.textView145); // सीता: a page of ten and one more
        // Both conditions share one wait because the first title can switch to the category before
        // its second page arrives; a page of 10 plus 1 gives 11.
        Backend.idleUntil(() -> "Jai Siya Ram".equals(title(screen, 0)) && count(screen) == 11);
        assertEquals("Sita Mata Aarti", title(screen, 10));
        PlayerHost.close(opened);
    }

    @Test
    public void theHanumanPageListsTheHanumanRingtones() {
        ActivityController<HanumaanRingtone> opened = Robolectric.buildActivity(HanumaanRingtone.class).setup();
        HanumaanRingtone screen = opened.get();
        assertEquals(1, count(screen));
        assertEquals("Jai Hanuman", title(screen, 0));
        set(screen, 0, R.id.alarm);
        assertEquals("/files/Jai Hanuman.mp3", RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_ALARM).getPath());
        PlayerHost.close(opened);
    }

    @Test
    public void aTracksRingtonePageListsItsSheetAndSetsTheNotificationSound() {
        // The sheetno extra picks the sheet. This RingtoneActivity is a different class with the
        // same simple name as the one in this package, hence the full name.
        Intent sheet = new Intent().putExtra("sheetno", "1");
        com.calvenix.bestmehndidesigns.Activity.Audio.Media.RingtoneActivity screen =
                Robolectric.buildActivity(com.calvenix.bestmehndidesigns.Activity.Audio.Media.RingtoneActivity.class, sheet).setup().get();
        assertEquals(1, count(screen));
        set(screen, 0, R.id.notif);
        assertEquals("/files/Shri Ram Jai Ram tune.mp3", RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_NOTIFICATION).getPath());
    }
}
