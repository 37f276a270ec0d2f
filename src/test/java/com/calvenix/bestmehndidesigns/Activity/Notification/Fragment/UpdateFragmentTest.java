package com.calvenix.bestmehndidesigns.Activity.Notification.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Lyrics.MainActivity2;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification lists have no host screen in the app (README): a bare activity hosts one here. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFragmentTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void theUpdatesListTheDailyNoticesAndOneOpensToBeRead() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UpdateFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> list.getChildCount() == 3);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("आज का विचार", ((TextView) first.itemView.findViewById(R.id.list_item_text)).getText().toString());

        first.itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("pos", -1));
    }
}
