/*
 * Checks the temple screens. TempleList must list all temples, narrow them by a category tab and
 * open TempleDetails with the temple's id. TempleDetails must fill its title, five tabs and their
 * pages from the backend. Every wait goes through idle, which advances the main looper 50 ms per
 * poll until a condition holds. page selects a tab by clicking the tab row, then waits for the
 * ViewPager2's inner RecyclerView to bind that position. text and the gallery check read views
 * from the page it returns.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Status.ImageViewFullScreen;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class TempleListTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void aCategoryListsItsTemplesAndATempleOpensItsDetails() {
        TempleList list = Robolectric.buildActivity(TempleList.class).setup().get();
        RecyclerView temples = list.findViewById(R.id.recycleview);
        // names waits for exactly the given number of laid-out rows before reading them, so the
        // expected list size is also the wait condition.
        assertEquals(List.of("श्री राम जन्मभूमि मंदिर", "हनुमानगढ़ी", "कामदगिरि"), names(temples, 3));

        RecyclerView categories = list.findViewById(R.id.recy);
        idle(() -> categories.getChildCount() == 3);
        assertEquals("चित्रकूट", ((TextView) categories.getChildAt(2)).getText().toString());
        // Clicking the third category (index 2) is expected to narrow the same RecyclerView to
        // that category's one temple, so temples is reused rather than looked up again.
        categories.getChildAt(2).performClick();
        assertEquals(List.of("कामदगिरि"), names(temples, 1));

        // The click goes to the row's clcallq7 view, not the row itself. The Intent must carry the
        // temple id as the string extra "id".
        temples.getChildAt(0).findViewById(R.id.clcallq7).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(TempleDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("id"));
    }

    @Test
    public void aTemplesDetailsShowItsTabsFromTheServer() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TempleDetails.class).putExtra("id", "1");
        TempleDetails temple = Robolectric.buildActivity(TempleDetails.class, open).setup().get();
        ViewPager2 pages = temple.findViewById(R.id.vieww2);
        // Waits for vieww2 to get an adapter before reading the title, which is expected to be
        // filled by then.
        idle(() -> pages.getAdapter() != null);
        assertEquals("श्री राम जन्मभूमि मंदिर", ((CollapsingToolbarLayout) temple.findViewById(R.id.ctb)).getTitle().toString());
        assertEquals(2, ((ViewPager2) temple.findViewById(R.id.view2)).getAdapter().getItemCount());
        // Opening temple 1 once is expected to leave the server's stored count under key
        // templelist:1 at "1".
        assertEquals("1", Seed.data("common").getAsJsonObject("counts").get("templelist:1").getAsString());

        assertEquals("अयोध्या में भगवान श्री राम का भव्य मंदिर।", text(temple, 0, R.id.textView161));
        page(temple, 0).findViewById(R.id.floatingActionButton).performClick();
        // peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity on the next
        // line still receives it.
        idle(() -> shadowOf(temple).peekNextStartedActivity() != null);
        // The started Intent carries the share Intent in EXTRA_INTENT, as Intent.createChooser
        // does. That Intent's stream URI must use the app's FileProvider authority, and a
        // non-empty JPEG must exist in filesDir.
        Intent share = shadowOf(temple).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.bhaktimusic.mereram.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertTrue(new File(temple.getFilesDir(), "Mere_Ram_Temple_Details.jpeg").length() > 0);

        assertEquals("मंदिर की प्राण प्रतिष्ठा 22 जनवरी 2024 को हुई।", text(temple, 1, R.id.textView161));
        assertEquals("मान्यता है कि यहाँ दर्शन से सब मनोरथ पूरे होते हैं।", text(temple, 2, R.id.textView161));
        assertEquals("info@temple.example", text(temple, 3, R.id.textView342));
        // Clicking imageView22 on the fourth page (index 3) is expected to open the temple's site
        // as the Intent's data URI.
        page(temple, 3).findViewById(R.id.imageView22).performClick();
        assertEquals("https://temple.example/ram", shadowOf(temple).getNextStartedActivity().getDataString());

        RecyclerView gallery = page(temple, 4).findViewById(R.id.recycleview);
        idle(() -> gallery.getChildCount() == 2);
        // The second gallery image (index 1) must open full-screen with pos 1. The static
        // utility.categoryImh list is expected to hold the gallery in the same order, with
        // ram_b.jpg at index 1.
        gallery.getChildAt(1).performClick();
        Intent full = shadowOf(temple).getNextStartedActivity();
        assertEquals(ImageViewFullScreen.class.getName(), full.getComponent().getClassName());
        assertEquals(1, full.getIntExtra("pos", -1));
        assertEquals("uploads/temples/gallery/ram_b.jpg", utility.categoryImh.get(1).getImgavatar());
    }

    /** The page of the tab, chosen as the user does, from the row of tabs. */
    private static View page(TempleDetails temple, int tab) {
        RecyclerView tabs = temple.findViewById(R.id.recy);
        // Waits for all five tabs before clicking, since getChildAt returns null for a tab that is
        // not laid out yet.
        idle(() -> tabs.getChildCount() == 5);
        tabs.getChildAt(tab).performClick();
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0.
        // findViewHolderForAdapterPosition returns null until that position is bound, hence the
        // wait on the next line.
        RecyclerView pages = (RecyclerView) ((ViewPager2) temple.findViewById(R.id.vieww2)).getChildAt(0);
        idle(() -> pages.findViewHolderForAdapterPosition(tab) != null);
        return pages.findViewHolderForAdapterPosition(tab).itemView;
    }

    private static String text(TempleDetails temple, int tab, int id) {
        // trim drops whitespace around the server's text, so leading or trailing spaces and
        // newlines do not fail the comparison.
        return ((TextView) page(temple, tab).findViewById(id)).getText().toString().trim();
    }

    private static List<String> names(RecyclerView list, int count) {
        idle(() -> list.getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textView51)).getText().toString());
        }
        return names;
    }

    private static void idle(BooleanSupplier done) {
        Backend.idleUntil(() -> {
            // Advances the main looper 50 ms per poll before testing the condition, so delayed
            // posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }
}
