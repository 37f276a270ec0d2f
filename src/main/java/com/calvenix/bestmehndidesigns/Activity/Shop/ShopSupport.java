/*
 * Collects name, mobile, business, email and a query, and checks that the three required fields
 * are filled. It then posts them with the "shopquery" action. Every outcome (a success, an error
 * status or a network failure) ends in the same non-cancelable dialog whose only button closes the
 * screen; only the message text differs.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// the shop's contact form (extra "title"): the user's query goes to the shop
public class ShopSupport extends AppCompatActivity {
    private EditText name, mobile, business, email, desc;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_support);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra("title");
        boolean english = getSharedPreferences("lang", 0).getBoolean("flag", false);
        // An explicit "title" extra wins; without one, the "lang" flag picks between the two
        // contact-us strings.
        getSupportActionBar().setTitle(title != null ? title : getString(english ? R.string.shopcontactuse : R.string.shopcontactus));
        name = findViewById(R.id.editTextText);
        mobile = findViewById(R.id.editTextPhone);
        business = findViewById(R.id.editTextText5);
        email = findViewById(R.id.editTextText6);
        desc = findViewById(R.id.editTextTextMultiLine);
        progressBar = findViewById(R.id.load_video12);
        SharedPreferences login = getSharedPreferences("login", 0);
        // Name and mobile are prefilled from the "login" prefs, as empty strings when those keys
        // are absent.
        name.setText(login.getString("name", ""));
        mobile.setText(login.getString("mobile", ""));
        findViewById(R.id.button20).setOnClickListener(v -> {
            // Business and email are optional; trimming means whitespace-only input counts as
            // empty.
            if (name.getText().toString().trim().isEmpty() || mobile.getText().toString().trim().isEmpty()
                    || desc.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Please fill name, mobile and your query.", Toast.LENGTH_LONG).show();
            } else {
                // The user id sent is the stored login mobile, not the edited mobile field, which
                // is sent separately.
                send(login.getString("mobile", ""));
            }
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

    private void send(String userId) {
        progressBar.setVisibility(View.VISIBLE);
        // Field values go out untrimmed, exactly as typed.
        API.getClient(utility.BASE_URL).setShopQuery("shopquery", userId, name.getText().toString(), mobile.getText().toString(),
                business.getText().toString(), email.getText().toString(), desc.getText().toString(), utility.appid).enqueue(new Callback<ConnectWithUsApi>() {
            @Override
            public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
                progressBar.setVisibility(View.GONE);
                // Success needs a body with status "Success"; then the server's msg is shown,
                // otherwise the generic connect13 text.
                boolean sent = response.body() != null && response.body().getStatus().equals("Success");
                showDialog(sent ? response.body().getMsg() : getString(R.string.connect13));
            }

            @Override
            public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showDialog(getString(R.string.connect13));
            }
        });
    }

    private void showDialog(String msg) {
        // The window background is made transparent so only the inflated layout shows. With
        // cancelable false, back or an outside tap cannot close the dialog. The button both
        // dismisses it and finishes the activity, so the user leaves this screen once it is shown.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.thank_you_dialog, null);
        dialog.setView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        ((TextView) view.findViewById(R.id.txt1)).setText(msg);
        ((Button) view.findViewById(R.id.btn_no)).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        // A reply arriving after the activity began finishing has no usable window for the dialog,
        // so showing it is skipped.
        if (!isFinishing()) {
            dialog.show();
        }
    }
}
