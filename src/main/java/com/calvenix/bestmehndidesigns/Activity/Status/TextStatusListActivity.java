/*
 * A thin host: the action bar shows the intent's labels with an Up arrow that acts like back. All
 * content comes from the single fragment placed in fragment_container.
 */
package com.calvenix.bestmehndidesigns.Activity.Status;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.Fragment.textViewFragment;
import com.calvenix.bestmehndidesigns.R;

// "Daily Quotes" from the home screen: all the text statuses (textViewFragment), titled by the extras "title" and "subtitle"
public class TextStatusListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_status_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("subtitle"));
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // one it already holds, and this check avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new textViewFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
