/*
 * Tests VideoActivity's list of videos, its three category tabs, its two singers and its search,
 * then follows a video into Read_Activity and the favourites. The open method waits until four
 * video titles are laid out. titles reads textView39 from each laid-out row and returns an empty
 * list while the adapter is unset. The last test taps the favourite heart in Read_Activity and
 * checks Your_Fav after each tap; Your_Fav is opened from MainActivity's page_5 bottom tab.
 * Players.readyAndLoaded returns the script the YouTube player is given once it reports ready.
 */
package com.calvenix.bestmehndidesigns.Activity.Video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.Activity.Singer.SingersAllVideos;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Your_Fav;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AartiFragmentTest {
    private VideoActivity activity;
    private RecyclerView videos;

    @Before
    public void open() {
        Backend.start();
        activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        videos = activity.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> titles().size() == 4);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Testing the adapter in the loop condition returns an empty list before the adapter is
        // set, so the waits in open and the tests just poll again.
        for (int i = 0; videos.getAdapter() != null && i < videos.getChildCount(); i++) {
            titles.add(((TextView) videos.getChildAt(i).findViewById(R.id.textView39)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsVideosCategoriesAndSingersAndATabOrASingerOpensTheirVideos() {
        RecyclerView tabs = activity.findViewById(R.id.recy);
        RecyclerView singers = activity.findViewById(R.id.artist);
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals(2, singers.getAdapter().getItemCount());

        // Clicks linx in the second singer's row. The singer's id and name must be passed as
        // string extras.
        singers.getChildAt(1).findViewById(R.id.linx).performClick();
        Intent singer = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingersAllVideos.class.getName(), singer.getComponent().getClassName());
        assertEquals("2", singer.getStringExtra("id"));
        assertEquals("हरिहरन", singer.getStringExtra("name"));

        // The third tab is expected to narrow the list to its two videos, in this order.
        tabs.getChildAt(2).performClick();
        Backend.idleUntil(() -> titles().equals(List.of("हनुमान चालीसा", "Raghupati Raghav Raja Ram")));
    }

    @Test
    public void searchListsTheMatchesAndClearingTheBoxBringsBackAll() {
        EditText search = activity.findViewById(R.id.editTextTextPersonName);
        search.setText("raghupati");
        // The query is sent with the search action, and the lowercase query is expected to match
        // the title whatever its case. Clearing the box below is expected to bring back all four
        // videos without a search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.idleUntil(() -> titles().equals(List.of("Raghupati Raghav Raja Ram")));

        search.setText("");
        Backend.idleUntil(() -> titles().size() == 4);
    }

    @Test
    public void aVideoOpensReadActivityWhichPlaysItAndItsHeartKeepsItInTheFavouritesWhichPlayItAgain() {
        // Opens the second video (index 1) through its clv view; Read_Activity must then show its
        // title.
        videos.getChildAt(1).findViewById(R.id.clv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Read_Activity.class.getName(), intent.getComponent().getClassName());

        Read_Activity read = Robolectric.buildActivity(Read_Activity.class, intent).setup().get();
        assertEquals("हनुमान चालीसा", read.getTitle().toString());
        // The script loaded into the player must name the video id hNmnBhjn002.
        assertTrue(Players.readyAndLoaded(read).contains("loadVideo('hNmnBhjn002'"));

        // the heart adds the playing video to the favourites, which the Menu tab's row lists; a second tap removes it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.page_5);
        main.getSupportFragmentManager().executePendingTransactions();
        ImageView heart = read.findViewById(R.id.favouriteimg);
        // Index i pairs the heart icon with the favourites expected after tap i + 1. The first tap
        // fills the heart and lists the video; the second empties both.
        int[] icons = {R.drawable.ic_baseline_favorite_24, R.drawable.ic_baseline_favorite_border_24};
        List<?>[] listed = {List.of("हनुमान चालीसा"), List.of()};
        // Before any tap the heart shows the border icon, so the video starts outside the
        // favourites.
        assertEquals(icons[1], shadowOf(heart.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 2; i++) {
            heart.performClick();
            assertEquals(icons[i], shadowOf(heart.getDrawable()).getCreatedFromResId());
            main.findViewById(R.id.lin_50).performClick();
            // lin_50 on MainActivity's menu page starts Your_Fav, and the Intent it started is
            // used to build that screen.
            ActivityController<Your_Fav> opened = Robolectric.buildActivity(Your_Fav.class, shadowOf(main).getNextStartedActivity()).setup();
            Your_Fav favs = opened.get();
            RecyclerView rows = favs.findViewById(R.id.recycleview);
            assertEquals(listed[i], Backend.shown(rows, R.id.textView113));
            if (i == 0) {
                // a tap on the listed favourite plays it again, with the favourites below it
                rows.getChildAt(0).performClick();
                Read_Activity again = Robolectric.buildActivity(Read_Activity.class, shadowOf(favs).getNextStartedActivity()).setup().get();
                assertTrue(Players.readyAndLoaded(again).contains("loadVideo('hNmnBhjn002'"));
                // taken out of the favourites there, it is gone from the list the user comes back to, and put back, it is listed again
                for (List<?> expected : new List<?>[]{List.of(), listed[0]}) {
                    again.findViewById(R.id.favouriteimg).performClick();
                    // Pausing and resuming the favourites screen acts as leaving it and coming
                    // back. The same rows view is then read, so the list is expected to refresh on
                    // resume.
                    opened.pause().resume();
                    assertEquals(expected, Backend.shown(rows, R.id.textView113));
                }
            }
        }
    }
}
