/*
 * Checks the shalaka grid screen. Setup waits until 225 squares are laid out, and pick clicks a
 * square's clv and returns the latest dialog shown. Each test reads the chaupai and meaning from
 * that dialog. Square index 10 gives an answer whose btn_no2 is gone, and index 9 gives one whose
 * btn_no2 is visible.
 */
package com.calvenix.bestmehndidesigns.Activity.Shaloka;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShlokaActivityTest {
    private ShlokaActivity shloka;
    private RecyclerView squares;

    @Before
    public void setUp() {
        Backend.start();
        shloka = Robolectric.buildActivity(ShlokaActivity.class).setup().get();
        squares = shloka.findViewById(R.id.recy);
        // Waiting for all 225 children, the whole grid, means any position picked later already
        // has a view holder.
        Backend.idleUntil(() -> squares.getChildCount() == 225);
    }

    private Dialog pick(int square) {
        // The dialog is read right after the click with no wait, so the square must show it
        // synchronously.
        squares.findViewHolderForAdapterPosition(square).itemView.findViewById(R.id.clv).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theAnswerToAChosenSquareIsTheChaupaiTheServerHoldsForIt() {
        assertEquals("श्री राम शलाका प्रश्नावली", ((TextView) shloka.findViewById(R.id.textView15)).getText().toString());
        // square 11 (index 10) lies on the path of the server's second chaupai: every ninth square
        Dialog answer = pick(10);
        assertEquals("प्रबिसि नगर कीजे सब काजा। हृदयँ राखि कोसलपुर राजा॥", ((TextView) answer.findViewById(R.id.textView119)).getText().toString());
        assertEquals("भगवान का स्मरण करके कार्य आरंभ करें, सफलता मिलेगी।", ((TextView) answer.findViewById(R.id.textView120)).getText().toString());
        assertEquals(View.GONE, answer.findViewById(R.id.btn_no2).getVisibility());
    }

    @Test
    public void onlyAnAnswerWithAPictureOffersItAsAStatus() {
        Dialog answer = pick(9);
        assertEquals("सुनु सिय सत्य असीस हमारी। पूजिहि मन कामना तुम्हारी॥", ((TextView) answer.findViewById(R.id.textView119)).getText().toString());
        assertEquals(View.VISIBLE, answer.findViewById(R.id.btn_no2).getVisibility());
    }
}
