package com.calvenix.bestmehndidesigns.Activity.Others;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.R;

// Information about the Ram jaap (mode 1), in Hindi or English as the language setting says; the title comes from the caller.
public class InformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        boolean english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        // Both texts are in the layout; only the one for the chosen language is made visible,
        // textView57 for English, textView56 for Hindi.
        findViewById(english ? R.id.textView57 : R.id.textView56).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
