/*
 * Shows a four-page donation details screen in which four text views act as tabs over a ViewPager2
 * with swiping turned off, so pages change only through tab taps. The title and tab labels come
 * from one of two string sets, chosen by the language flag in shared preferences. One shared
 * fade-out animation drives tab highlighting. Each tap replays it and installs a listener that,
 * when the fade ends, gives the tapped tab the tab_round background and the other three
 * tab_round1.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Donate.Adop.sliderAdop1;
import com.calvenix.bestmehndidesigns.Activity.Donate.Adop.tabAdop1;
import com.calvenix.bestmehndidesigns.R;

public class DonateCDetails extends AppCompatActivity implements sliderAdop1.ItemClickListener {

    /**
     * Assigned near the end of onCreate, after the click listeners that use it are set. The
     * listeners only run on taps, which arrive after onCreate has returned.
     */
    ViewPager2 viewPager;
    private TextView txt1, txt2,txt3,txt4;
    /**
     * One animation object shared by all four tabs; each tap replaces its listener, so only the
     * tab tapped last is highlighted when the fade ends.
     */
    private Animation fadeOut;


    //Inflate Menu

    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the share item that onOptionsItemSelected checks for.
        getMenuInflater().inflate(R.menu.share, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_cdetails);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.donate1));

        txt1 = findViewById(R.id.textView166);
        txt2 = findViewById(R.id.textView165);
        txt3 = findViewById(R.id.textView167);
        txt4 = findViewById(R.id.textView97);

        // Mode 0 is private mode; an absent "flag" key reads as false and selects the first string
        // set, while true selects the second set for the title and all four tabs.
        SharedPreferences pref = getSharedPreferences("lang", 0);
        boolean flag2 = pref.getBoolean("flag", false);
        if (flag2 == false){
            getSupportActionBar().setTitle(getResources().getString(R.string.donate1));
            txt1.setText(getResources().getString(R.string.donate1w));
            txt2.setText(getResources().getString(R.string.donatec));
            txt3.setText(getResources().getString(R.string.donatef));
            txt4.setText(getResources().getString(R.string.donated));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.donate1e));
            txt1.setText(getResources().getString(R.string.donate1ew));
            txt2.setText(getResources().getString(R.string.donatece));
            txt3.setText(getResources().getString(R.string.donatefe));
            txt4.setText(getResources().getString(R.string.donatede));
        }

        // Playing the fade on the first tab at start, with a listener that highlights it, marks
        // page 0 as selected once the screen opens.
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        txt1.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // tab_round marks the selected tab and tab_round1 the others; all four backgrounds
                // are reset each time, so no earlier highlight is left behind.
                txt1.setBackground(getDrawable( R.drawable.tab_round));
                txt2.setBackground(getDrawable( R.drawable.tab_round1));
                txt3.setBackground(getDrawable( R.drawable.tab_round1));
                txt4.setBackground(getDrawable( R.drawable.tab_round1));
            }
        });
        // Each tab handler keeps the same order: start the fade, switch the page at once, then set
        // the listener. Setting the listener after the start still works because onAnimationEnd
        // only fires once the fade has finished.
        txt1.setOnClickListener(v -> {
            txt1.startAnimation(fadeOut);
            viewPager.setCurrentItem(0);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    txt1.setBackground(getDrawable( R.drawable.tab_round));
                    txt2.setBackground(getDrawable( R.drawable.tab_round1));
                    txt3.setBackground(getDrawable( R.drawable.tab_round1));
                    txt4.setBackground(getDrawable( R.drawable.tab_round1));
                }
            });
        });

        txt2.setOnClickListener(v -> {
            txt2.startAnimation(fadeOut);
            // Page index follows tab order: txt1 goes to page 0, txt2 to 1, txt3 to 2 and txt4 to
            // 3.
            viewPager.setCurrentItem(1);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    txt2.setBackground(getDrawable( R.drawable.tab_round));
                    txt1.setBackground(getDrawable( R.drawable.tab_round1));
                    txt3.setBackground(getDrawable( R.drawable.tab_round1));
                    txt4.setBackground(getDrawable( R.drawable.tab_round1));
                }
            });
        });

        txt3.setOnClickListener(v -> {
            txt3.startAnimation(fadeOut);
            viewPager.setCurrentItem(2);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    txt3.setBackground(getDrawable( R.drawable.tab_round));
                    txt1.setBackground(getDrawable( R.drawable.tab_round1));
                    txt2.setBackground(getDrawable( R.drawable.tab_round1));
                    txt4.setBackground(getDrawable( R.drawable.tab_round1));
                }
            });
        });

        txt4.setOnClickListener(v -> {
            txt4.startAnimation(fadeOut);
            viewPager.setCurrentItem(3);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    txt4.setBackground(getDrawable( R.drawable.tab_round));
                    txt1.setBackground(getDrawable( R.drawable.tab_round1));
                    txt2.setBackground(getDrawable( R.drawable.tab_round1));
                    txt3.setBackground(getDrawable( R.drawable.tab_round1));
                }
            });
        });

        viewPager = findViewById(R.id.iewpager2);
        // Built with this activity in both of its first two arguments and 4, which matches the
        // four tab views wired above.
        tabAdop1 sliderAdop = new tabAdop1(this,this,4);
        viewPager.setAdapter(sliderAdop);
        // Keeps one page on each side of the current one alive. Because user input is disabled,
        // swipes cannot move the pager away from the highlighted tab.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setUserInputEnabled(false);

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and acts like the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.share) {
            Toast.makeText(DonateCDetails.this, "hello", Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemclickme2(View view, int position) {
        // Any item click opens a new instance of this same activity, and the view and position are
        // not used.
        Intent it = new Intent(DonateCDetails.this,DonateCDetails.class);
        startActivity(it);
    }
}
