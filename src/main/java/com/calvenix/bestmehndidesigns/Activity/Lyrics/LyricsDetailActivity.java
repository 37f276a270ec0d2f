/*
 * Shows one lyrics text, fetched from the server by the id passed in the launching intent, along
 * with reading tools. onCreate reads the "title" and "id" extras, binds the views, wires each
 * button and then calls getData, whose callback fills the text view once the request succeeds.
 * Auto-scroll is driven by one shared CountDownTimer, the sctatus flag and the speed panel. The
 * theme, text-size, share and copy buttons all stop that scroll and reset its icon and panel. The
 * light or dark choice is kept under key "mode" in the "darkmode" preferences, so it is restored
 * the next time the screen opens.
 */
package com.calvenix.bestmehndidesigns.Activity.Lyrics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem.LyricsDetailDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import retrofit2.Callback;
import retrofit2.Response;

public class LyricsDetailActivity extends AppCompatActivity {
    private String title;
    private ImageButton themeButton, largerTextButton, smallerTextButton, shareButton, copyButton;
    private ProgressBar progressBar;
    private SharedPreferences sharedPreferences;
    private TextView Details;
    private ConstraintLayout constf;
    /**
     * The one auto-scroll timer; every path that starts a new timer or leaves scroll mode cancels
     * this one first, so two timers never move the view at once.
     */
    private CountDownTimer scrollTimer;
    private ImageView scrollm;
    private ScrollView scrollView;
    private LinearLayout seekspeed;
    /**
     * True while auto-scroll is on. The scroll icon's click toggles on it, and the timer's
     * onFinish and every other toolbar button set it back to false.
     */
    private boolean sctatus = false;
    private SeekBar seekBar;
    /**
     * Milliseconds the timer spends per pixel of content height, so a larger value scrolls slower;
     * it stays 10 until the user releases the speed bar.
     */
    private int multiplyer = 10;
    private String lyricsId;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_details);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is reused in the action bar, the shared text and the copied text; the id is
        // the key sent to the server in getData.
        title = getIntent().getStringExtra("title");
        lyricsId=getIntent().getStringExtra("id");

        getSupportActionBar().setTitle(title + "");
        Details = findViewById(R.id.textView48);

        progressBar = findViewById(R.id.load_video24);
        themeButton = findViewById(R.id.imageButton23);
        largerTextButton = findViewById(R.id.imageButton22);
        smallerTextButton = findViewById(R.id.imageButton20);
        shareButton = findViewById(R.id.imageButton21);
        copyButton = findViewById(R.id.imageButton19);

        constf = findViewById(R.id.constf);
        scrollm = findViewById(R.id.imageButton30);
        scrollView = findViewById(R.id.scrollView3);
        seekspeed = findViewById(R.id.seekspeed);
        seekBar = findViewById(R.id.seekBar2);
        // A black tint marks the scroll icon as idle; the transp3 tint set on a tap marks it as
        // active.
        scrollm.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);

        // The screen opens with auto-scroll off and the speed panel hidden, matching the idle icon
        // tint above.
        seekspeed.setVisibility(View.GONE);
        sctatus = false;
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                Log.i("ssssk", seekBar.getProgress() + "");
                // Converts the bar position to milliseconds per pixel: progress 0 gives 102
                // (slowest) and progress 92 gives 10 (the starting speed). Each step to the right
                // takes one millisecond off every pixel.
                multiplyer = 102 - seekBar.getProgress();
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                }
                // A fresh timer replaces the old one with the new duration and counts from its
                // full length. As a result, the view goes back toward the top and scrolls again at
                // the new speed instead of continuing from where it was.
                scrollTimer = new CountDownTimer((scrollView.getChildAt(0).getHeight() * multiplyer), 1) {
                    public void onTick(long millisUntilFinished) {
                        // scroll position grows as the remaining time shrinks
                        scrollView.smoothScrollTo(0, (int) ((scrollView.getChildAt(0).getHeight())
                                - (millisUntilFinished / multiplyer)));
                    }

                    // Reaching the end turns scroll mode off and restores the idle icon and hidden
                    // panel, the same state a manual stop leaves.
                    public void onFinish() {
                        // what to do when the countdown is finished

                        sctatus = false;
                        scrollm.setColorFilter(ContextCompat.getColor(LyricsDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
                        seekspeed.setVisibility(View.GONE);

                    }
                };

                scrollTimer.start();
            }
        });


        // The first tap shows the speed panel, tints the icon and starts a timer from the top at
        // the current multiplyer. A second tap, like the timer finishing, hides the panel and
        // cancels the timer.
        scrollm.setOnClickListener(view ->
        {

            if (!sctatus) {
                sctatus = true;

                seekspeed.setVisibility(View.VISIBLE);
                scrollm.setColorFilter(ContextCompat.getColor(LyricsDetailActivity.this, R.color.transp3), PorterDuff.Mode.SRC_IN);
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                }
                // The duration is the content height times multiplyer, and onTick places the view
                // at the height minus the remaining time divided by multiplyer, so the position
                // climbs from 0 to the full height. Example: for 2000 px at multiplyer 10 the run
                // lasts 20000 ms, and with 5000 ms left the view sits at 2000 - 500 = 1500 px.
                scrollTimer = new CountDownTimer((scrollView.getChildAt(0).getHeight() * multiplyer), 1) {
                    public void onTick(long millisUntilFinished) {
                        // scroll position grows as the remaining time shrinks
                        scrollView.smoothScrollTo(0, (int) ((scrollView.getChildAt(0).getHeight())
                                - (millisUntilFinished / multiplyer)));
                        Log.i("height", (scrollView.getChildAt(0).getHeight()) + "  " + scrollView.getScrollY() + " " + scrollView.getY());
                    }

                    public void onFinish() {
                        // what to do when the countdown is finished

                        sctatus = false;
                        scrollm.setColorFilter(ContextCompat.getColor(LyricsDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
                        seekspeed.setVisibility(View.GONE);

                    }
                };

                scrollTimer.start();

            } else {
                scrollm.setColorFilter(ContextCompat.getColor(LyricsDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
                seekspeed.setVisibility(View.GONE);
                sctatus = false;
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                }
            }
        });

        // A missing value, or any value other than "dark", takes the light branch, so a first
        // launch shows a white background with black text.
        sharedPreferences = getSharedPreferences("darkmode", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("mode", "").equals("dark")) {
            constf.setBackground(getDrawable(R.color.black));
            themeButton.setImageResource(R.drawable.lig1);
            Details.setTextColor(getResources().getColor(R.color.white));

        } else {
            constf.setBackground(getDrawable(R.color.white));
            themeButton.setImageResource(R.drawable.lig);
            Details.setTextColor(getResources().getColor(R.color.black));
        }
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferences = getSharedPreferences("darkmode", Context.MODE_PRIVATE);
                // The toggle decides from the text colour now shown rather than from the stored
                // value, then saves the opposite mode; apply() writes the preference in the
                // background without blocking the click.
                if (Details.getCurrentTextColor() == getResources().getColor(R.color.white)) {
                    constf.setBackground(getDrawable(R.color.white));
                    themeButton.setImageResource(R.drawable.lig);
                    Details.setTextColor(getColor(R.color.black));

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("mode", "light");
                    editor.apply();


                } else {
                    constf.setBackground(getDrawable(R.color.black));
                    themeButton.setImageResource(R.drawable.lig1);
                    Details.setTextColor(getResources().getColor(R.color.white));

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("mode", "dark");
                    editor.apply();

                }

                // Changing the theme also ends auto-scroll, as every other toolbar button does.
                scrollm.setColorFilter(ContextCompat.getColor(LyricsDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
                seekspeed.setVisibility(View.GONE);
                sctatus = false;
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                }
            }
        });

        largerTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTextSize returns pixels, so the new size is set in pixels too, 2 px larger
                // per tap. Passing the value with the default sp unit would scale it a second
                // time.
                Details.setTextSize(TypedValue.COMPLEX_UNIT_PX, Details.getTextSize() + 2);
                seekspeed.setVisibility(View.GONE);
                sctatus = false;
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                }
                scrollm.setColorFilter(ContextCompat.getColor(LyricsDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
            }
        });

        smallerTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pixel arithmetic as the larger-text button, 2 px smaller per tap.
                Details.setTextSize(TypedValue.COMPLEX_UNIT_PX, Details.getTextSize() - 2);
                seekspeed.setVisibility(View.GONE);
                sctatus = false;
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                }
                scrollm.setColorFilter(ContextCompat.getColor(LyricsDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The shared text is the title, the lyrics as displayed, the app name and the
                // app's store link, each on its own line.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, title + "\n" + Details.getText().toString() + "\nShare via " + getString(R.string.app_name) + " - \n" +
                        "http://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                seekspeed.setVisibility(View.GONE);
                sctatus = false;
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                }
                scrollm.setColorFilter(ContextCompat.getColor(LyricsDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Builds the same text as sharing, except that the store link follows the app name
                // on the same line; the first string is only the clip's label.
                ClipData clip = ClipData.newPlainText("Jai Shree Shyam", title + "\n" + Details.getText().toString() + "\nShare via " + getString(R.string.app_name) + " - " +
                        "http://play.google.com/store/apps/details?id=" + getPackageName());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(LyricsDetailActivity.this, "This Text is Copy into clipboard.", Toast.LENGTH_LONG).show();
                seekspeed.setVisibility(View.GONE);
                sctatus = false;
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                }
                scrollm.setColorFilter(ContextCompat.getColor(LyricsDetailActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
            }
        });
        // The request starts after all listeners are set, so the controls already respond while
        // the text is loading.
        getData(lyricsId);
    }


    /**
     * Shows the spinner and requests the lyrics for this id asynchronously. On Android, Retrofit
     * runs these callbacks on the main thread, so they can update views directly.
     */
    private void getData(String lyricsId) {
        progressBar.setVisibility(View.VISIBLE);

        retrofit2.Call<LyricsDetailDataItem> call = API.getClient(utility.BASE_URL).getLyricsListDetails("singlebhajansangrahlyrics", lyricsId, utility.appid);
        call.enqueue(new Callback<LyricsDetailDataItem>() {
            @Override
            public void onResponse(retrofit2.Call<LyricsDetailDataItem> call, Response<LyricsDetailDataItem> response) {
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                    // Only a "Success" status fills the view, and the lyrics arrive as HTML that
                    // is rendered with its markup. Any other status leaves the text empty with the
                    // spinner hidden.
                    if (response.body().getStatus().equals("Success")) {
                        Details.setText(Html.fromHtml(
                                response.body().getSinglelyrics().getLyricsdesc() + ""));
                        // Called only after a successful load, with this lyrics id and "lyrics".
                        utility.setContentView(lyricsId,"lyrics");
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LyricsDetailDataItem> call, Throwable t) {
                // On a network or conversion failure the spinner is hidden and the text stays
                // empty, with no message shown.
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }
}
