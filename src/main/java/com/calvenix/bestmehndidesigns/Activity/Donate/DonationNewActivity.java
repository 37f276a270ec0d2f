/*
 * Hosts a three-page donation screen: three text tabs switch a ViewPager2 whose pages come from
 * tabAdop, and payment results arrive at this activity. The tabs share one fade-out Animation.
 * Each click restarts it and replaces its listener, so when the fade ends the clicked tab gets the
 * tab_round background and the other two get tab_round1. The activity passes itself to the adapter
 * as the NameUpdateCallback, and nameUpdate stores the name it receives. A successful or failed
 * payment shows the same dialog, and its button finishes the activity.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Donate.Adop.sliderAdop1;
import com.calvenix.bestmehndidesigns.Activity.Donate.Adop.tabAdop;
import com.calvenix.bestmehndidesigns.Activity.Donate.Fragment.DonaetFragment;
import com.calvenix.bestmehndidesigns.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

public class DonationNewActivity extends AppCompatActivity implements sliderAdop1.ItemClickListener, PaymentResultWithDataListener, DonaetFragment.NameUpdateCallback {
    ViewPager2 viewPager;
    private TextView txt1 , txt2 , txt3;
    /**
     * One Animation object is shared by all three tabs. Because only one listener can be set on
     * it, the last tab clicked decides which background is highlighted when the fade ends.
     */
    private Animation fadeOut;

    /**
     * Always this activity; it is handed to tabAdop so that pages can report a name back through
     * nameUpdate.
     */
    DonaetFragment.NameUpdateCallback nameUpdateCallback;

    /**
     * Static, so it holds the spinner of the most recently created instance of this activity.
     */
    public static ProgressBar progressBar;

    private String userName = null;
    /**
     * Set from the "key" extra, or null when the extra is absent, and passed on to tabAdop.
     */
    private String key = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_new);
        nameUpdateCallback = this;

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences preferencesx = getSharedPreferences("lang", 0);
        try {
            key = getIntent().getStringExtra("key");
        }catch (Exception e){

        }

        txt1 = findViewById(R.id.textView166);
        txt2 = findViewById(R.id.textView165);
        txt3 = findViewById(R.id.textView167);

        progressBar = findViewById(R.id.load_video21);

        TextView textView4 = findViewById(R.id.textView177);
        TextView textView5 = findViewById(R.id.textView178);
        // Only textView4 gets a click handler; textView5 only gets its text set.
        textView4.setOnClickListener(v ->  startActivity(new Intent(DonationNewActivity.this,DonateActivity.class)));

        // A false or missing "flag" selects the first set of string resources; true selects the
        // set whose names end in e.
        if (!preferencesx.getBoolean("flag", false)) {
            getSupportActionBar().setTitle(getResources().getString(R.string.donate1));
            txt1.setText(getResources().getString(R.string.donate1));
            txt2.setText(getResources().getString(R.string.donatec));
            txt3.setText(getResources().getString(R.string.donatef));
            textView4.setText(getResources().getString(R.string.view_all));
            textView5.setText(getResources().getString(R.string.runcamp));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.donate1e));
            txt1.setText(getResources().getString(R.string.donate1e));
            txt2.setText(getResources().getString(R.string.donatece));
            txt3.setText(getResources().getString(R.string.donatefe));
            textView4.setText(getResources().getString(R.string.view_alle));
            textView5.setText(getResources().getString(R.string.runcampe));
        }
        fadeOut = AnimationUtils.loadAnimation(this,R.anim.fade_out);
        // The animation starts before its listener is attached. This still works because the
        // listener is in place before the fade ends, and the end callback highlights the first tab
        // as the default.
        txt1.startAnimation(fadeOut);
       fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                txt1.setBackground(getDrawable(R.drawable.tab_round));
                txt2.setBackground(getDrawable(R.drawable.tab_round1));
                txt3.setBackground(getDrawable(R.drawable.tab_round1));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The lambdas use the viewPager field at click time, and by then it has been assigned
        // further down in onCreate.
        txt1.setOnClickListener(v -> {
            txt1.startAnimation(fadeOut);
            // Switches the page right away; only the tab backgrounds wait for the fade to end.
            viewPager.setCurrentItem(0);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    txt1.setBackground(getDrawable(R.drawable.tab_round));
                    txt2.setBackground(getDrawable(R.drawable.tab_round1));
                    txt3.setBackground(getDrawable(R.drawable.tab_round1));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
        txt2.setOnClickListener(v -> {
            txt2.startAnimation(fadeOut);
            viewPager.setCurrentItem(1);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    txt2.setBackground(getDrawable(R.drawable.tab_round));
                    txt1.setBackground(getDrawable(R.drawable.tab_round1));
                    txt3.setBackground(getDrawable(R.drawable.tab_round1));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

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
                public void onAnimationEnd(Animation animation) {
                    txt3.setBackground(getDrawable(R.drawable.tab_round));
                    txt1.setBackground(getDrawable(R.drawable.tab_round1));
                    txt2.setBackground(getDrawable(R.drawable.tab_round1));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
        // Must be assigned before the user can click a tab, because the tab lambdas above read
        // this field.
        viewPager = findViewById(R.id.iewpager2);

        // The 3 passed here matches the three tabs, whose setCurrentItem calls use 0 to 2.
        tabAdop adapter = new tabAdop(this, this, 3, nameUpdateCallback, key);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so pages next to the current one
        // stay built when tabs switch.
        viewPager.setOffscreenPageLimit(1);
        // Swiping is turned off, so pages change only through the three tabs, and the tab
        // highlight always matches the page.
        viewPager.setUserInputEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemclickme2(View view, int position) {
        startActivity(new Intent(DonationNewActivity.this,DonateCDetails.class));
    }

    /**
     * Receives results from checkout that was opened with this activity as its host.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        showRateDialog1("आपके अमूल्य सहयोग के लिए हृदय से आभार। धन्यवाद।");
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        // showRateDialog1 compares against this exact literal to hide the second button.
        showRateDialog1("कुछ गलत हुआ है। कृपया बाद में प्रयास करें।");
    }

    /**
     * Unlike the form screen, this version gives the second button no click handler and never
     * makes it visible. Its visibility comes from the layout, except that the failure message
     * hides it.
     */
    private void showRateDialog1(String x){
        final AlertDialog customDialog = new AlertDialog.Builder(this).create();
        customDialog.setCancelable(true);
        View customView = getLayoutInflater().inflate(R.layout.thank_you_dialog, null);
        customDialog.setView(customView);
        Button confirmAddress = customView.findViewById(R.id.btn_no);
        Button confirmAddress1 = customView.findViewById(R.id.btn_no12);
        TextView txt1 = customView.findViewById(R.id.txt1);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This overrides the setCancelable(true) above, so only the button closes the dialog, and
        // that also finishes the activity.
        customDialog.setCancelable(false);
        if(x.equals("कुछ गलत हुआ है। कृपया बाद में प्रयास करें।")) {
            confirmAddress1.setVisibility(View.GONE);
        }
        txt1.setText("" + x);
        confirmAddress.setOnClickListener(v -> {
            customDialog.dismiss();
            finish();
        });
        // The dialog is not shown if the activity is already finishing, because its window may be
        // on its way out.
        if (!isFinishing())
        {
            customDialog.show();
        }
    }

    @Override
    public void nameUpdate(String name) {
        this.userName = name;
    }
}
