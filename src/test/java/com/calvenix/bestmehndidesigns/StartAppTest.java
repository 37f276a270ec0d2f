/*
 * Starts the app from its launcher intent and follows it into MainActivity's home tab. A splash
 * that is paused at once must start nothing; a second splash, left running, must start
 * MainActivity. Once the banners and the festival banner have loaded, the test taps each banner,
 * the festival banner and today's darshan, and records each started intent through describe. It
 * also flattens the visible texts under ns into lines through texts. The printed screen is then
 * followed by the remaining asserts.
 */
package com.calvenix.bestmehndidesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Darshan.FullViewDarshan;
import com.calvenix.bestmehndidesigns.Activity.Festival.FestivalActivity;
import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.Activity.Others.Splash_Screen;
import com.calvenix.bestmehndidesigns.Fragment.Home_Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user does, with Robolectric as the host: the stub server, then the launcher (Splash_Screen),
 * which after its 5 s opens MainActivity on the home tab; prints the home screen the server's content fills.
 * Run: mvn -B -q test -Dtest=StartAppTest -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Test
    public void theLauncherOpensTheHomeTabWithTheServersContent() throws InterruptedException {
        Backend.start();
        // Resolves the launcher intent from the manifest, so the next assert checks which activity
        // the app really declares as its launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Splash_Screen.class.getName(), launcher.getComponent().getClassName());
        Splash_Screen left = Robolectric.buildActivity(Splash_Screen.class, launcher).setup().pause().get(); // the user leaves at once
        // Waits in real time past the splash delay; the paused splash must not have started
        // anything by then.
        Thread.sleep(5500);
        assertNull(shadowOf(left).getNextStartedActivity());
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class, launcher).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found, because captured
        // locals must be effectively final.
        Backend.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.page_1, tabs.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Home_Fragment);
        ViewPager2 banners = main.findViewById(R.id.view2);
        // Both views are needed: the banner pager's adapter, and imageView154, which opens the
        // festival.
        Backend.idleUntil(() -> banners.getAdapter() != null && main.findViewById(R.id.imageView154) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ns).getVisibility());

        // The line starts with the action bar title, followed by the tab titles as "   [a | b |
        // c]".
        StringBuilder screen = new StringBuilder(((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.textView20)).getText());
        for (int i = 0; i < tabs.getMenu().size(); i++) {
            screen.append(i == 0 ? "   [" : " | ").append(tabs.getMenu().getItem(i).getTitle());
        }
        screen.append("]\nbanners:");
        // The pager's pages are not laid out here, so each holder is created with view type 0,
        // bound to index i and tapped. Each tap records one started intent for describe.
        RecyclerView.Adapter<RecyclerView.ViewHolder> slider = (RecyclerView.Adapter<RecyclerView.ViewHolder>) banners.getAdapter();
        for (int i = 0; i < slider.getItemCount(); i++) {
            RecyclerView.ViewHolder banner = slider.createViewHolder(banners, 0);
            slider.bindViewHolder(banner, i);
            banner.itemView.findViewById(R.id.imageView).performClick();
            screen.append("\n  ").append(i + 1).append(" opens ").append(describe(shadowOf(main).getNextStartedActivity()));
        }
        main.findViewById(R.id.imageView154).performClick();
        Intent festival = shadowOf(main).getNextStartedActivity();
        assertEquals(FestivalActivity.class.getName(), festival.getComponent().getClassName());
        assertEquals("राम नवमी", festival.getStringExtra("festival"));
        screen.append("\nfestival banner opens ").append(describe(festival));
        main.findViewById(R.id.darshan).performClick();
        Intent darshan = shadowOf(main).getNextStartedActivity();
        assertEquals(FullViewDarshan.class.getName(), darshan.getComponent().getClassName());
        assertEquals("uploads/darshan/aaj-ke-darshan.jpg", darshan.getStringExtra("url"));
        screen.append("\ntoday's darshan opens ").append(describe(darshan)).append('\n');
        // The first child of the ns scroll view holds the home sections; each section becomes one
        // printed line.
        ViewGroup home = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ns)).getChildAt(0);
        for (int i = 0; i < home.getChildCount(); i++) {
            StringBuilder line = new StringBuilder();
            texts(home.getChildAt(i), line);
            if (line.length() > 0) {
                // substring(3) drops the leading " · " that texts puts before every text.
                screen.append('\n').append(line.substring(3));
            }
        }
        System.out.println(screen);
        // These asserts come after the print, so the screen is printed even when they fail.
        assertEquals(4, slider.getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.donateus).getVisibility());
    }

    private static String describe(Intent intent) {
        // Uses the component's short name, or the data string for an intent with no component.
        String to = intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
        // Extras are added as "(k=v, k2=v2)" in keySet order; an intent without extras prints only
        // its target.
        return intent.getExtras() == null ? to : to + " " + intent.getExtras().keySet().stream()
                .map(k -> k + "=" + intent.getExtras().get(k)).collect(java.util.stream.Collectors.joining(", ", "(", ")"));
    }

    private static void texts(View view, StringBuilder line) {
        // A view that is not visible hides its whole subtree, so none of its texts are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text ends the descent at that view; an empty one adds nothing and is not
        // searched further.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            line.append(" · ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }
}
