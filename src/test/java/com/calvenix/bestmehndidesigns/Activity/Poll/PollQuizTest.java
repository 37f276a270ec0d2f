/*
 * Exercises the poll and quiz screens, each started from the intent Backend.fromMenu builds for a
 * menu entry. The poll test taps an option and advances the main looper's clock seven seconds. It
 * then expects the option block hidden and the result block shown with text. The quiz tests first
 * close the instruction dialog with btn_no, while btn_yes instead finishes the activity. They then
 * either answer all five questions through the next button or answer only the last and let 61
 * seconds pass. Either way the score is read as right/total from the question view.
 */
package com.calvenix.bestmehndidesigns.Activity.Poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PollQuizTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void pollHidesTheOptionsAndShowsTheResultsAfterAChoice() {
        PollActivity poll = Robolectric.buildActivity(PollActivity.class, Backend.fromMenu(R.id.lin_50p)).setup().get();
        View options = poll.findViewById(R.id.linq);
        View results = poll.findViewById(R.id.linx);
        assertEquals(View.VISIBLE, options.getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        poll.findViewById(R.id.textView237).performClick();
        // idleFor moves the paused main looper's clock forward and runs every task due within
        // those seven seconds, so results shown by a delayed post appear; a plain idle runs only
        // tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertEquals(View.GONE, options.getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertFalse(((TextView) poll.findViewById(R.id.textView2461)).getText().toString().isEmpty());
    }

    @Test
    public void quizResumesStepsThroughItsQuestionsAndCountsRightAnswers() {
        QuizeActivity quiz = Robolectric.buildActivity(QuizeActivity.class, Backend.fromMenu(R.id.lin_50q)).setup().get();
        Dialog instruction = ShadowDialog.getLatestDialog();
        assertTrue(instruction.isShowing());
        instruction.findViewById(R.id.btn_no).performClick();
        assertFalse(instruction.isShowing());

        TextView question = quiz.findViewById(R.id.textView233);
        Button next = quiz.findViewById(R.id.button26);
        assertEquals("खाटूश्याम जी राजस्थान राज्य के किस जिले में है", question.getText().toString());
        // answers: 4 (right), 3 (right), 1 (wrong), none, 1 (right)
        int[] choices = {R.id.radioButton4, R.id.radioButton3, R.id.radioButton, 0, R.id.radioButton};
        // A zero entry skips setChecked, so the button is pressed with no option chosen and that
        // question cannot count as right.
        for (int i = 0; i < choices.length; i++) {
            if (choices[i] != 0) {
                ((RadioButton) quiz.findViewById(choices[i])).setChecked(true);
            }
            // Before the fifth press the button already reads Submit and the last question is
            // shown, so that press grades and ends the quiz rather than advancing.
            if (i == 4) {
                assertEquals("Submit", next.getText().toString());
                assertEquals("श्री खाटू श्याम जी और किस नाम से माना जाता है", question.getText().toString());
            }
            next.performClick();
        }
        assertEquals("3/5", question.getText().toString());
    }

    @Test
    public void quizGradesTheLastQuestionAndShowsTheScoreWhenItsTimeRunsOut() {
        QuizeActivity quiz = Robolectric.buildActivity(QuizeActivity.class, Backend.fromMenu(R.id.lin_50q)).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        Button next = quiz.findViewById(R.id.button26);
        // Four presses with nothing checked land on the fifth question with four unanswered;
        // checking radioButton there, the right answer per the first quiz test, and letting 61
        // seconds pass must give 1/5, so running out of time still grades the pending choice.
        for (int i = 0; i < 4; i++) {
            next.performClick();
        }
        ((RadioButton) quiz.findViewById(R.id.radioButton)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("1/5", ((TextView) quiz.findViewById(R.id.textView233)).getText().toString());
    }

    @Test
    public void quizInstructionExitClosesTheQuiz() {
        QuizeActivity quiz = Robolectric.buildActivity(QuizeActivity.class, Backend.fromMenu(R.id.lin_50q)).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(quiz.isFinishing());
    }
}
