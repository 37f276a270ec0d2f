/*
 * Tests HanumanBlog, which lists the texts for the "catmode" extra under the "title" extra. The
 * first test lists the "chaupai" texts, then taps the second one and follows the started intent
 * into CommonTextView. There it waits for the full text to load. The second test uses a catmode
 * with no texts and waits for the loader to hide, then checks that the list is empty.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HanumanBlogTest {
    @Before
    public void start() {
        Backend.start();
    }

    /**
     * Builds the activity from an intent with the given catmode and title, as its callers pass
     * them.
     */
    private static HanumanBlog open(String catmode, CharSequence title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HanumanBlog.class).putExtra("catmode", catmode).putExtra("title", title);
        return Robolectric.buildActivity(HanumanBlog.class, intent).setup().get();
    }

    @Test
    public void listsTheTextsOfItsCatmodeAndATapReadsOne() {
        HanumanBlog blog = open("chaupai", "चौपाई");
        assertEquals("चौपाई", blog.getSupportActionBar().getTitle().toString());
        RecyclerView list = blog.findViewById(R.id.recycleview);
        // Exactly two chaupai texts come from the server; the wait holds until both rows are laid
        // out.
        Backend.idleUntil(() -> list.getChildCount() == 2);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The list row shows only the first part of the text; the reader below shows the whole
        // line.
        assertEquals("नासै रोग हरै सब पीरा", ((TextView) second.findViewById(R.id.textView)).getText().toString());

        // The tap target is the clv view inside the row, not the row itself.
        second.findViewById(R.id.clv).performClick();
        Intent read = shadowOf(blog).getNextStartedActivity();
        assertEquals(CommonTextView.class.getName(), read.getComponent().getClassName());
        CommonTextView reader = Robolectric.buildActivity(CommonTextView.class, read).setup().get();
        TextView text = reader.findViewById(R.id.textView48w);
        // CommonTextView fills its text asynchronously, so the test waits for non-empty text
        // before comparing.
        Backend.idleUntil(() -> text.getText().length() > 0);
        assertEquals("नासै रोग हरै सब पीरा। जपत निरंतर हनुमत बीरा॥", text.getText().toString());
    }

    @Test
    public void aCatmodeWithoutTextsLeavesTheListEmpty() {
        HanumanBlog blog = open("vrat", "व्रत");
        // load_video7 becoming GONE means loading has finished. Only after that does an empty
        // adapter mean "no texts" rather than "not loaded yet".
        Backend.idleUntil(() -> blog.findViewById(R.id.load_video7).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) blog.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }
}
