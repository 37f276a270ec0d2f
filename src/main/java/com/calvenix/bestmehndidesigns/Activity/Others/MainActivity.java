/*
 * Hosts the main screen: a custom action bar whose title and bottom-menu labels come from one of
 * two string sets, picked by the "flag" value in the "lang" preferences, plus buttons that open
 * other screens. It also runs five bottom-navigation tabs backed by fragments kept in gragList.
 * onCreate builds the bar and the fragment list, and wires both selection and reselection of a tab
 * into setFragment, which hides the previous fragment and shows or adds the chosen one. onResume
 * reads a "mode"/"content" pair from the launching intent and opens a matching screen. It then
 * installs a back handler that returns to the first tab or, from there, shows a rate-and-exit
 * dialog.
 */
package com.calvenix.bestmehndidesigns.Activity.Others;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.RamGPTActivity;
import com.calvenix.bestmehndidesigns.Activity.Audio.AudeoViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogActivity;
import com.calvenix.bestmehndidesigns.Activity.Calender.DailyPanchang;
import com.calvenix.bestmehndidesigns.Activity.Community.statusFragment;
import com.calvenix.bestmehndidesigns.Activity.Darshan.FullViewDarshan;
import com.calvenix.bestmehndidesigns.Activity.Language.Fragment.LangBottom;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.LyricsBhajanList;
import com.calvenix.bestmehndidesigns.Activity.Ringtone.RingtoneActivity;
import com.calvenix.bestmehndidesigns.Activity.Search.SearchActivity;
import com.calvenix.bestmehndidesigns.Activity.ShortVi.God_Fragment1;
import com.calvenix.bestmehndidesigns.Activity.Singer.SingersActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageStatusActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.textView;
import com.calvenix.bestmehndidesigns.Activity.Video.AartiFragment;
import com.calvenix.bestmehndidesigns.Activity.Video.YoutubeActivity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.WallpaperActivity;
import com.calvenix.bestmehndidesigns.Activity.Weather.WeatherActivity;
import com.calvenix.bestmehndidesigns.Fragment.Home_Fragment;
import com.calvenix.bestmehndidesigns.Fragment.sett_menu;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.MovableFloatingActionButton;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    public static String path = "";
    /**
     * Public and static, assigned in onCreate, so it refers to the bar of the most recently
     * created MainActivity; the back handler reads it to learn the selected tab.
     */
    public static BottomNavigationView bottomNavigationView;
    /**
     * Index into gragList of the tab now shown; it starts at 0, matching the Home fragment
     * committed in onCreate, and setFragment reads it to know which fragment to hide.
     */
    int lastpos;
    /**
     * Tab fragments in bottom-menu order (0 Home_Fragment, 1 AartiFragment, 2 statusFragment, 3
     * God_Fragment1, 4 sett_menu); setFragment indexes it directly, so this order must stay
     * aligned with page_1 to page_5.
     */
    ArrayList<Fragment> gragList;
    /**
     * Fragment hidden by the next switch; setFragment overwrites it from lastpos before using it.
     */
    Fragment pre_selected_fragment;
    private ImageView imageView88;
    /**
     * Tab index set by the navigation listeners and passed to setFragment; an item id matching
     * none of page_1 to page_5 leaves the previous value in place.
     */
    private int positiontab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // requireNonNull throws at once if the theme gives no action bar; the calls below rely on
        // one being present.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayOptions(16);
        // The views below are looked up inside this custom layout, so it must contain textView20,
        // imageView88, imageView157, imageView155 and icon_search.
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        TextView textView2 = getSupportActionBar().getCustomView().findViewById(R.id.textView20);
        ImageView imageView129 = getSupportActionBar().getCustomView().findViewById(R.id.imageView88);
        ImageView imageView301 = getSupportActionBar().getCustomView().findViewById(R.id.imageView157);
        ImageView imageView144 = getSupportActionBar().getCustomView().findViewById(R.id.imageView155);
        ImageView imageSearch = getSupportActionBar().getCustomView().findViewById(R.id.icon_search);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Mode 0 is MODE_PRIVATE; "flag" defaults to false, so with no stored choice the first
        // string set is used.
        SharedPreferences preferences3 = getSharedPreferences("lang", 0);
        Boolean selected_lang = preferences3.getBoolean("flag", false);
        if (!selected_lang) {
            textView2.setText(getString(R.string.app_name_show));
            // Only menu items 0, 1, 3 and 4 are retitled; item 2 keeps the title given in the menu
            // resource.
            bottomNavigationView.getMenu().getItem(0).setTitle(R.string.home);
            bottomNavigationView.getMenu().getItem(1).setTitle(R.string.video);
            bottomNavigationView.getMenu().getItem(3).setTitle(R.string.reels);
            bottomNavigationView.getMenu().getItem(4).setTitle(R.string.menu);

        } else {

            textView2.setText(getString(R.string.app_name_showe));

            bottomNavigationView.getMenu().getItem(0).setTitle(R.string.homee);
            bottomNavigationView.getMenu().getItem(1).setTitle(R.string.videoe);
            bottomNavigationView.getMenu().getItem(3).setTitle(R.string.reelse);
            bottomNavigationView.getMenu().getItem(4).setTitle(R.string.menue);
        }
        // Opens the LangBottom sheet, which receives this activity.
        imageView144.setOnClickListener(view -> {
            LangBottom modalBottomSheet = new LangBottom(MainActivity.this);
            modalBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
        });
        imageView301.setOnClickListener(view2 -> {
            startActivity(new Intent(MainActivity.this, WeatherActivity.class));
        });
        imageSearch.setOnClickListener(view2 -> {
            startActivity(new Intent(MainActivity.this, SearchActivity.class));
        });
        MovableFloatingActionButton imageView6 = findViewById(R.id.imageView43w1);
        imageView6.setOnClickListener(view2 -> {
            startActivity(new Intent(MainActivity.this, RamGPTActivity.class));
        });



        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);

        imageView129.startAnimation(animation);

        // The gradient runs horizontally across the measured pixel width of this fixed sample
        // text, not the real title, and vertically over the text size; with null positions the
        // five colours are spread evenly, and CLAMP repeats the edge colours past that span.
        float width = textView2.getPaint().measureText(
                "Tianjin, China");

        Shader textShader = new LinearGradient(0, 0, width, textView2
                .getTextSize(), new int[]{
                Color.parseColor("#F97C3C"),
                Color.parseColor("#FDB54E"),
                Color.parseColor("#FF0000"),
                Color.parseColor("#478AEA"),
                Color.parseColor("#FF5722"),
        }, null, Shader.TileMode.CLAMP);

        // Setting the shader on the title's paint makes the text draw with the gradient instead of
        // its plain text colour.
        textView2.getPaint().setShader(textShader);
        imageView88 = findViewById(R.id.imageView88);
        // load the animation
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);

        imageView88.startAnimation(animation1);

        // All five fragments are created once and reused; only Home is attached here, and the
        // others are added by setFragment the first time their tab is chosen.
        gragList = new ArrayList<>();
        gragList.add(new Home_Fragment());
        gragList.add(new AartiFragment());
        gragList.add(new statusFragment());
        gragList.add(new God_Fragment1());
        gragList.add(new sett_menu());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, gragList.get(0)).commit();
        pre_selected_fragment = gragList.get(0);
        // Each branch records the tab index; only page_3 makes imageView88 visible and restarts
        // its animation, and every other tab clears and hides it. Returning true lets the item
        // show as selected.
        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.page_1) {
                    positiontab = 0;
                    imageView88.clearAnimation();
                    imageView88.setVisibility(View.GONE);

                } else if (item.getItemId() == R.id.page_2) {
                    positiontab = 1;
                    imageView88.clearAnimation();
                    imageView88.setVisibility(View.GONE);
                } else if (item.getItemId() == R.id.page_3) {
                    positiontab = 2;
                    imageView88.setVisibility(View.VISIBLE);

                    // load the animation
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);

                    imageView88.startAnimation(animation);

                } else if (item.getItemId() == R.id.page_4) {
                    positiontab = 3;
                    imageView88.clearAnimation();
                    imageView88.setVisibility(View.GONE);
                } else if (item.getItemId() == R.id.page_5) {
                    positiontab = 4;
                    imageView88.clearAnimation();
                    imageView88.setVisibility(View.GONE);
                }
                setFragment(positiontab);
                return true;
            }


        });
        // Reselection repeats the selection steps. For tab 2, setFragment then hides and shows the
        // same statusFragment and asks it to scroll to the top.
        bottomNavigationView.setOnItemReselectedListener(new NavigationBarView.OnItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.page_1) {
                    positiontab = 0;
                    imageView88.clearAnimation();
                    imageView88.setVisibility(View.GONE);

                } else if (item.getItemId() == R.id.page_2) {
                    positiontab = 1;
                    imageView88.clearAnimation();
                    imageView88.setVisibility(View.GONE);
                } else if (item.getItemId() == R.id.page_3) {
                    positiontab = 2;
                    imageView88.setVisibility(View.VISIBLE);

                    // load the animation
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);

                    imageView88.startAnimation(animation);

                } else if (item.getItemId() == R.id.page_4) {
                    positiontab = 3;
                    imageView88.clearAnimation();
                    imageView88.setVisibility(View.GONE);
                } else if (item.getItemId() == R.id.page_5) {
                    positiontab = 4;
                    imageView88.clearAnimation();
                    imageView88.setVisibility(View.GONE);
                }
                setFragment(positiontab);
            }
        });


    }

    /**
     * Example: on Home (lastpos 0), choosing index 1 sets pre_selected_fragment to Home and
     * lastpos to 1. Because AartiFragment is not yet added, Home is hidden and AartiFragment is
     * added to fragment_container. Choosing 0 afterwards hides AartiFragment and shows the already
     * added Home. Adding and hiding, rather than replacing, keeps each visited fragment alive with
     * its state.
     */
    private void setFragment(int selected_fragment) {
        pre_selected_fragment = gragList.get(lastpos);
        lastpos = selected_fragment;
        Fragment selected = gragList.get(selected_fragment);
        if (selected.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(pre_selected_fragment)
                    .show(gragList.get(selected_fragment)).commit();
            // Only index 2 is cast to statusFragment, and this step needs its fragmentCallBack to
            // be non-null by then.
            if (selected_fragment == 2) {
                ((statusFragment) gragList.get(selected_fragment)).fragmentCallBack.setScrollOnTop(true);
            }
        } else {
            getSupportFragmentManager().beginTransaction().hide(pre_selected_fragment)
                    .add(R.id.fragment_container, gragList.get(selected_fragment)).commit();
        }
    }


    /**
     * Deep-link extras copied from the launching intent in onResume.
     */
    private String mode, content;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Routing happens only when a "mode" extra is present. Removing it afterwards keeps a
            // later resume with the same intent from opening the target again; "content" stays in
            // the intent.
            if (getIntent().getStringExtra("mode") != null) {
                try {
                    mode = getIntent().getStringExtra("mode");
                    content = getIntent().getStringExtra("content");
                    getIntent().removeExtra("mode");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Matching ignores case; "video" and "live" both pass content to YoutubeActivity
                // as "videoid".
                if (mode.equalsIgnoreCase("video")) {
                    Intent intent = new Intent(MainActivity.this, YoutubeActivity.class);
                    intent.putExtra("videoid", content);
                    startActivity(intent);
                } else if (mode.equalsIgnoreCase("live")) {
                    Intent intent = new Intent(MainActivity.this, YoutubeActivity.class);
                    intent.putExtra("videoid", content);
                    startActivity(intent);
                } else if (mode.equalsIgnoreCase("darshan")) {
                    Intent intent = new Intent(MainActivity.this, FullViewDarshan.class);
                    intent.putExtra("url", content);
                    startActivity(intent);
                } else if (mode.equalsIgnoreCase("suvichar")) {
                    Intent intent = new Intent(MainActivity.this, textView.class);
                    startActivity(intent);
                } else if (mode.equalsIgnoreCase("status")) {

                    // A non-empty content is opened as a URL in FullViewDarshan, and empty content
                    // opens the list screen instead; "wallpaper" below follows the same rule.
                    if (!content.equals("")) {
                        Intent intent = new Intent(MainActivity.this, FullViewDarshan.class);
                        intent.putExtra("url", content);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MainActivity.this, ImageStatusActivity.class);
                        startActivity(intent);
                    }

                } else if (mode.equalsIgnoreCase("wallpaper")) {
                    if (!content.equals("")) {
                        Intent intent = new Intent(MainActivity.this, FullViewDarshan.class);
                        intent.putExtra("url", content);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MainActivity.this, WallpaperActivity.class);
                        startActivity(intent);
                    }
                } else if (mode.equalsIgnoreCase("audio")) {
                    Intent intent = new Intent(MainActivity.this, AudeoViewActivity.class);
                    // REORDER_TO_FRONT brings an existing AudeoViewActivity in this task to the
                    // front instead of starting a new instance.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (mode.equalsIgnoreCase("ringtone")) {
                    Intent intent = new Intent(MainActivity.this, RingtoneActivity.class);
                    startActivity(intent);
                } else if (mode.equalsIgnoreCase("news")) {
                    Intent intent = new Intent(MainActivity.this, BlogActivity.class);
                    startActivity(intent);
                } else if (mode.equalsIgnoreCase("bhajan")) {

                    Intent intent = new Intent(MainActivity.this, LyricsBhajanList.class);
                    startActivity(intent);

                } else if (mode.equalsIgnoreCase("singer")) {
                    Intent intent = new Intent(MainActivity.this, SingersActivity.class);
                    startActivity(intent);

                } else if (mode.equalsIgnoreCase("panchang")) {
                    Intent intent = new Intent(MainActivity.this, DailyPanchang.class);
                    startActivity(intent);

                } else if (mode.equalsIgnoreCase("app")) {
                    // Here content is taken as a package name for a store details page.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + content));
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // deep-link handling is best effort; failures are ignored
        }
        // Back on the Home tab shows the rate dialog. On any other tab, it checks page_1 and calls
        // setFragment(0), which hides the current tab and shows Home.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (bottomNavigationView.getSelectedItemId() == R.id.page_1) {
                    showRateDialog();
                } else {
                    bottomNavigationView.getMenu().findItem(R.id.page_1).setChecked(true);
                    setFragment(0);
                }
            }
        });
    }

    /**
     * Builds a dialog from custom_dialog_rate, with text chosen by the same language flag as
     * onCreate. Tapping lin_rate opens the store through RateApp and leaves the dialog open. "No"
     * only dismisses it, and "yes" dismisses it and calls finishAffinity, which finishes this
     * activity and those below it in the task that share its affinity.
     */
    private void showRateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
        dialog.setCancelable(true);
        final View dialogLayout = getLayoutInflater().inflate(R.layout.custom_dialog_rate, null);
        dialog.setView(dialogLayout);
        Button btn_yes = dialogLayout.findViewById(R.id.btn_yes);
        Button btn_no = dialogLayout.findViewById(R.id.btn_no);
        TextView txtr2 = dialogLayout.findViewById(R.id.txtr2);
        TextView txtr1 = dialogLayout.findViewById(R.id.txtr1);

        SharedPreferences preferences3 = getSharedPreferences("lang", 0);
        Boolean selected_lang = preferences3.getBoolean("flag", false);
        if (!selected_lang) {
            txtr2.setText(getString(R.string.backratingtitle));
            txtr1.setText(getString(R.string.backratingtitle1));
            btn_yes.setText(getString(R.string.backratingtitle2));
            btn_no.setText(getString(R.string.backratingtitle3));
        } else {

            txtr2.setText(getString(R.string.backratingtitlee));
            txtr1.setText(getString(R.string.backratingtitle1e));
            btn_yes.setText(getString(R.string.backratingtitle2e));
            btn_no.setText(getString(R.string.backratingtitle3e));

        }
        LinearLayout lin_rate = dialogLayout.findViewById(R.id.lin_rate);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        lin_rate.setOnClickListener(v -> {
            RateApp();
        });

        btn_no.setOnClickListener(v -> {
            dialog.dismiss();
        });

        btn_yes.setOnClickListener(v -> {
            dialog.dismiss();
            finishAffinity();
        });

        // The dialog is not shown over an activity that is already finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }
    /**
     * Opens this app's store page through the market scheme, as a separate document that is kept
     * out of history. If no app handles that scheme, the ActivityNotFoundException leads to the
     * web page instead. Any other failure, including one from that second attempt, is only
     * printed.
     */
    private void RateApp() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
