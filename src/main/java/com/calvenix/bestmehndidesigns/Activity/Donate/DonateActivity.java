/*
 * Lists donation campaigns in a vertical RecyclerView through sliderAdop and opens DonateCDetails
 * for a tapped card. The adapter gets three identical "w1" entries. The tapped position is not
 * passed on, so each card opens the same details screen. The action bar title follows the "lang"
 * flag, and its up arrow acts as back.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Donate.Adop.sliderAdop;
import com.calvenix.bestmehndidesigns.R;

import java.util.Arrays;

// All the running donation campaigns ("view all" in DonationNewActivity), as sliderAdop cards; each opens its details
public class DonateActivity extends AppCompatActivity implements sliderAdop.ItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Flag false, which is also the default when unset, gives the default-language title; true
        // gives the English one.
        if (!getSharedPreferences("lang", 0).getBoolean("flag", false)) {
            getSupportActionBar().setTitle(getString(R.string.runcamp));
        } else {
            getSupportActionBar().setTitle(getString(R.string.runcampe));
        }
        RecyclerView recy = findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        sliderAdop adop = new sliderAdop(this, Arrays.asList("w1", "w1", "w1"));
        adop.setClickListener(this);
        recy.setAdapter(adop);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled above arrives as android.R.id.home and is handled as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemclickme2(View view, int position) {
        startActivity(new Intent(this, DonateCDetails.class));
    }
}
