/*
 * Contact screen with three tappable areas: dial, compose an email, or open the SujhavDesh form
 * with two preset strings. Each action just starts another activity; this screen keeps no state.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.Activity.Others.SujhavDesh;
import com.calvenix.bestmehndidesigns.R;

// Contact card: call, mail, or write to us through the suggestion form (SujhavDesh).
public class ConnectWithUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_with_us);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.contactus));
        TextView callus = findViewById(R.id.callus);
        findViewById(R.id.lin_callus).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callus.getText().toString().replace(" ", "")))));
        findViewById(R.id.lin_mail).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"))));
        findViewById(R.id.cl_connect).setOnClickListener(v -> {
            Intent intent = new Intent(this, SujhavDesh.class);
            // The two connect strings go to SujhavDesh as extras "field1" and "field2".
            intent.putExtra("field1", getString(R.string.connect1));
            intent.putExtra("field2", getString(R.string.connect2));
            startActivity(intent);
        });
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
