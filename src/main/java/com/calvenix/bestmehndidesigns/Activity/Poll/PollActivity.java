/*
 * Shows a four-option poll screen in which tapping any option slides the option panel away and
 * reveals a results panel. When the slide ends, the four progress bars animate to fixed values and
 * a countdown timer advances two numeric labels. The action-bar title language follows the "flag"
 * boolean in the "lang" preferences, and the home arrow acts as back.
 */
package com.calvenix.bestmehndidesigns.Activity.Poll;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Objects;

public class PollActivity extends AppCompatActivity {
    private Button close;
    private TextView time,qut,votecount,opt1,opt2,opt3,opt4;
    private LinearLayout parent,parent1,pp;
    private LinearProgressIndicator lpi,lpi2,lpi3,lpi4;
    private TextView tx_opt1,tx_opt2,tx_opt3,tx_opt4;
    /**
     * Running counters for the result labels; they are fields, so they persist across repeated
     * slideUp calls and every timer started shares them.
     */
    private int sdy = 0;
    private int sdy1 = 0;
    private int sdy2 = 0;
    private int sdy3 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll);

        // requireNonNull fails fast if the theme supplies no action bar, before the unguarded
        // calls below use it.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boolean flag = this.getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        if (!flag) {
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name_show));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name_showe));
        }

        close = findViewById(R.id.button27);
        time = findViewById(R.id.textView242);
        qut = findViewById(R.id.textView233);
        votecount = findViewById(R.id.textView240);
        opt1 = findViewById(R.id.textView236);
        opt2 = findViewById(R.id.textView237);
        opt3 = findViewById(R.id.textView238);
        opt4 = findViewById(R.id.textView239);
        parent = findViewById(R.id.linq);
        parent1 = findViewById(R.id.link);
        pp = findViewById(R.id.linx);
        lpi = findViewById(R.id.progress11);
        lpi2 = findViewById(R.id.progress12);
        lpi3 = findViewById(R.id.progress13);
        lpi4 = findViewById(R.id.progress1);
        tx_opt1 = findViewById(R.id.textView2461);
        tx_opt2 = findViewById(R.id.textView2462);
        tx_opt3 = findViewById(R.id.textView2463);
        tx_opt4 = findViewById(R.id.textView246);
        // All four options run the same handler, so which option was tapped is not recorded; each
        // tap only hides the option panel.
        close.setOnClickListener(view -> finish());
        opt1.setOnClickListener(view -> slideUp(parent));
        opt2.setOnClickListener(view -> slideUp(parent));
        opt3.setOnClickListener(view -> slideUp(parent));
        opt4.setOnClickListener(view -> slideUp(parent));
    }

    public void slideUp(View view) {
        // The slide edge 3 is the value of Gravity.LEFT, so the panel slides out toward the left
        // over 500 ms.
        Transition transition = new Slide(3);
        transition.addTarget(view);
        transition.setDuration(500);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                // The results panel is revealed only after the slide finishes, so the two panels
                // are never shown together.
                pp.setVisibility(View.VISIBLE);
                // Each bar animates from its current progress to a fixed target (10, 20, 10 and
                // 60) over 2 s, slowing near the end.
                ObjectAnimator animation = ObjectAnimator.ofInt (lpi, "progress", 10);
                animation.setDuration (2000);
                animation.setInterpolator (new DecelerateInterpolator());
                animation.start ();
                ObjectAnimator animation1 = ObjectAnimator.ofInt (lpi2, "progress", 20);
                animation1.setDuration (2000);
                animation1.setInterpolator (new DecelerateInterpolator());
                animation1.start ();
                ObjectAnimator animation2 = ObjectAnimator.ofInt (lpi3, "progress", 10);
                animation2.setDuration (2000);
                animation2.setInterpolator (new DecelerateInterpolator());
                animation2.start ();
                ObjectAnimator animation3 = ObjectAnimator.ofInt (lpi4, "progress", 60);
                animation3.setDuration (2000);
                animation3.setInterpolator (new DecelerateInterpolator());
                animation3.start ();

                // Ticks every 50 ms for 6 s, about 120 ticks, but the labels stop changing long
                // before the timer ends.
                CountDownTimer timer = new CountDownTimer(6000, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try{
                            // Each tick adds 2 to sdy, one before display and one after. Tick k
                            // shows 2k−1 and leaves sdy at 2k, so tx_opt1 reads 1, 3, 5 and stops
                            // at 59 on tick 30.
                            if(sdy < 60) {
                                sdy++;
                                tx_opt1.setText(""+ sdy++);
                            }if(sdy < 30) {
                                sdy1++;
                                tx_opt2.setText(""+ sdy1++);
                            }

                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                    @Override
                    public void onFinish() {
                    }
                };
                timer.start();
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }

        });
        // Must run before the visibility change so the transition records the start state and
        // animates the change to GONE; reversing the order would hide the view with no slide.
        TransitionManager.beginDelayedTransition(parent1, transition);
        view.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Treats the action-bar home arrow as the back button, so it closes this activity the
            // same way.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
