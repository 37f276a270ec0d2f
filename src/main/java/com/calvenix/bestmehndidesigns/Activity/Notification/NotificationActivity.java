/*
 * Shows four notice tabs in a ViewPager2 whose inline FragmentStateAdapter creates a fragment for
 * each position. The tab titles come from Hindi or English string resources per the "lang"
 * preferences. The titles array's length sets the page count.
 */
package com.calvenix.bestmehndidesigns.Activity.Notification;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Notification.Fragment.FestivalFragment;
import com.calvenix.bestmehndidesigns.Activity.Notification.Fragment.NewsFragment;
import com.calvenix.bestmehndidesigns.Activity.Notification.Fragment.PaymentFragment;
import com.calvenix.bestmehndidesigns.Activity.Notification.Fragment.UpdateFragment;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** The notification centre (Menu tab): news, festival, payment and update notices, one tab each. */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        boolean english = getSharedPreferences("lang", 0).getBoolean("flag", false);
        getSupportActionBar().setTitle(getString(english ? R.string.Notificatione : R.string.Notification));
        // The order here must match the switch in createFragment: news, festival, payment, update.
        int[] tabs = english
                ? new int[]{R.string.newse, R.string.festivale, R.string.paymente, R.string.updatee}
                : new int[]{R.string.news, R.string.festival, R.string.payment, R.string.update};
        ViewPager2 pager = findViewById(R.id.viewpager2);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions 0 to 2 return their own fragments; every other position, including 3,
                // reaches the return of UpdateFragment after the switch.
                switch (position) {
                    case 0:
                        return new NewsFragment();
                    case 1:
                        return new FestivalFragment();
                    case 2:
                        return new PaymentFragment();
                }
                return new UpdateFragment();
            }

            @Override
            public int getItemCount() {
                // The page count follows the titles array, so adding a fifth title alone would add
                // a fifth page that also shows UpdateFragment.
                return tabs.length;
            }
        });
        new TabLayoutMediator((TabLayout) findViewById(R.id.tabLayout), pager, (tab, position) -> tab.setText(tabs[position])).attach();
    }
}
