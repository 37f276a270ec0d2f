/*
 * Tests the recurring donation screen opened from the lin_50m menu entry, against the backend
 * whose StubServer is kept for its URL. The monthly test fills in the donor, picks the monthly
 * option and donates. It then checks that the backend gained one subscription tied to the newest
 * plan, with the plan and subscription values the screen sends. The second test walks from the
 * campaign list to a campaign's details and checks that its document opens in FullViewDarshan with
 * an address on the backend server.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Darshan.FullViewDarshan;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.Seed;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DonationNewActivityTest {
    private StubServer server;
    private DonationNewActivity donate;

    @Before
    public void setUp() {
        // The server is kept so the last test can compare the started document URL with
        // server.url().
        server = Backend.start();
        donate = Robolectric.buildActivity(DonationNewActivity.class, Backend.fromMenu(R.id.lin_50m)).setup().get();
        // Idling the main looper lets the work queued during setup run before any test taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMonthlyDonationCreatesThePlanAndItsSubscriptionOnTheServer() {
        JsonArray plans = Seed.data("donate").getAsJsonArray("plans");
        JsonArray subscriptions = Seed.data("donate").getAsJsonArray("subscriptions");
        // The subscription count is recorded before the tap. The new subscription is then the
        // entry at that index.
        int before = subscriptions.size();
        donate.<EditText>findViewById(R.id.editTextTextw3).setText("Lakshman");
        donate.<EditText>findViewById(R.id.editTextTextw6).setText("9000000022");
        // textView171 picks the monthly option; without it the screen takes the one-time path.
        donate.findViewById(R.id.textView171).performClick();
        donate.findViewById(R.id.linearLayout37).performClick();

        // the stand-in takes no payment: the subscription's checkout answers with the failure
        TextView answer = DonationActivityMainTest.answer().findViewById(R.id.txt1);
        assertEquals(DonationActivityMainTest.FAILED, answer.getText().toString());
        assertEquals(before + 1, subscriptions.size());
        JsonObject subscription = subscriptions.get(before).getAsJsonObject();
        JsonObject plan = plans.get(plans.size() - 1).getAsJsonObject();
        // The new subscription must reference the id of the plan created just before it, taken as
        // the last entry in plans.
        assertEquals(plan.get("id").getAsString(), subscription.get("plan_id").getAsString());
        // These values are checked against what the screen posts for this donor and option: a
        // weekly plan with interval 10 and item amount 100, and a subscription with total_count
        // 100 and quantity 5.
        assertEquals("weekly", plan.get("period").getAsString());
        assertEquals(10, plan.get("interval").getAsInt());
        assertEquals(100, plan.getAsJsonObject("item").get("amount").getAsInt());
        assertEquals(100, subscription.get("total_count").getAsInt());
        assertEquals(5, subscription.get("quantity").getAsInt());
    }

    @Test
    public void allCampaignsLeadToTheDetailsWhoseDocumentsOpenFromTheServer() {
        donate.findViewById(R.id.textView177).performClick();
        DonateActivity all = Robolectric.buildActivity(DonateActivity.class, shadowOf(donate).getNextStartedActivity()).setup().get();
        RecyclerView list = all.findViewById(R.id.recy);
        // The first card is created and bound through the adapter directly, so a clickable card
        // exists whether or not the list has laid out its children.
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(card, 0);
        card.itemView.findViewById(R.id.lin).performClick();

        DonateCDetails details = Robolectric.buildActivity(DonateCDetails.class, shadowOf(all).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.textView97).performClick();
        // Two seconds of looper time let the details screen finish the work started by the
        // textView97 tap before imageView99 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        details.findViewById(R.id.imageView99).performClick();
        Intent darshan = shadowOf(details).getNextStartedActivity();
        assertEquals(FullViewDarshan.class.getName(), darshan.getComponent().getClassName());
        // The document address must start with the backend server's URL, so a relative document
        // path is resolved against that server.
        assertTrue(darshan.getStringExtra("url").startsWith(server.url()));
    }
}
