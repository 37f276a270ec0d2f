/*
 * Tests the question-answer screen against the stub backend. Before each test, setUp fetches the
 * stored answers from the first page, saves them into Room through AddCartItem, and waits for its
 * completion callback. One test checks that typed and spoken questions are answered from those
 * rows, in Hindi when "hindi" is in the question. The other checks that an unmatched question is
 * kept locally, and that once the screen is destroyed it appears in the server's questions and the
 * local table empties.
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.room.Room;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async.AddCartItem;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.DataItem.RamGPTDataItem;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class RamGPTTest {
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Main-thread queries are allowed so that the test's own DAO lookups can run on the test
        // thread without Room refusing them.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "ramdiary").allowMainThreadQueries().build();
        // the home screen's sync: the stored answers from the first on, kept in Room
        RamGPTDataItem answers = API.getClient(utility.BASE_URL).getRamGpt("ramGPT", "1").execute().body();
        assertEquals("Enabled", answers.getPagination());
        // Starting at 1 makes the wait below block until onEnd has reported its count of 0.
        long[] stored = {1};
        new AddCartItem(new AddCartItem.ContactListenner() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(long count) {
                stored[0] = count;
            }
        }).execute(db, answers.getRamgpt());
        Backend.idleUntil(() -> stored[0] == 0);
    }

    private static void ask(RamGPTActivity gpt, String question) {
        ((EditText) gpt.findViewById(R.id.editTextText6)).setText(question);
        gpt.findViewById(R.id.imageButton27).performClick();
        TextView asked = gpt.findViewById(R.id.textView299);
        // Waits until the asked-question view is non-empty and its trimmed text is a prefix of the
        // question, so the question has been taken before any answer is checked.
        Backend.idleUntil(() -> question.startsWith(asked.getText().toString().trim()) && asked.length() > 0);
    }

    @Test
    public void answersFromTheStoredAnswersByKeywordInTheAskedLanguage() {
        RamGPTActivity gpt = Robolectric.buildActivity(RamGPTActivity.class).setup().get();
        TextView answer = gpt.findViewById(R.id.textView296);
        ask(gpt, "who is ram");
        Backend.idleUntil(() -> answer.getText().toString().equals(db.ramGPTDao().getItemBypid(1).getEnglishAnswer()));
        ask(gpt, "brothers of ram hindi");
        Backend.idleUntil(() -> answer.getText().toString().equals(db.ramGPTDao().getItemBypid(4).getHindiAnswer()));

        // spoken, the same question is answered alike: "hindi" at its end picks the language
        gpt.findViewById(R.id.imageButton26).performClick();
        // Robolectric records the recognizer launch instead of running it, so the spoken result is
        // delivered by hand below.
        Intent speech = shadowOf(gpt).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ask(gpt, "who is ram");
        shadowOf(gpt).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList("brothers of ram hindi"))));
        // The expected answer is pid 4's Hindi one, so it comes from the spoken text and not from
        // the typed "who is ram".
        Backend.idleUntil(() -> answer.getText().toString().equals(db.ramGPTDao().getItemBypid(4).getHindiAnswer()));
    }

    @Test
    public void anUnansweredQuestionIsKeptThenSentToTheServer() {
        ActivityController<RamGPTActivity> controller = Robolectric.buildActivity(RamGPTActivity.class).setup();
        ask(controller.get(), "what is the weather today");
        Backend.idleUntil(() -> db.ramGPTUserDao().getAll().size() == 1);
        assertFalse(((TextView) controller.get().findViewById(R.id.textView296)).getText().toString()
                .equals(db.ramGPTDao().getItemBypid(1).getEnglishAnswer()));

        // The sending is expected only after destroy. The wait then checks both the stub server's
        // questions list in the jaap seed and the emptied local table.
        controller.destroy();
        JsonArray sent = Seed.data("jaap").getAsJsonArray("questions");
        Backend.idleUntil(() -> sent.contains(new JsonPrimitive("what is the weather today")) && db.ramGPTUserDao().getAll().isEmpty());
    }
}
