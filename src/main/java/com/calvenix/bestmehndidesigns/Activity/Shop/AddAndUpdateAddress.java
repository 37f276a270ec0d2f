/*
 * A screen for entering a new delivery address or editing an existing one, with pincode lookup and
 * a save sent to the backend through Retrofit. When it is launched with the extra "screen" equal
 * to "list", the form is filled from intent extras and id_2 holds the record id that is sent on
 * save; otherwise id_2 stays empty. Saving needs a signed-in Firebase user and uses the "mobile"
 * value from the "login" preferences as the user id. Every outcome of a save ends in one dialog
 * whose button finishes the activity; on success a RESULT_OK result carrying the submitted values
 * is set first.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.PincodeDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAndUpdateAddress extends AppCompatActivity {
    /**
     * Input wrappers; their text is always read and written through getEditText().
     */
    private TextInputLayout namew,addressw,statew,cityw,pincodew,mobilew,emailw;
    /**
     * Stays empty unless the screen was opened from a list with an existing address.
     */
    private  String id_2="";
    private ProgressBar progressBar,mainPB;
    private Button checkpin;
    private TextView txtMsg;
    /**
     * Prefill values. If an extra is missing, getStringExtra returns null and the "" +
     * concatenation below puts the text "null" in the field.
     */
    private  String name="", address="", city="", state="", pinCode="", mobile="", secondMobile="", email="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_and_update_address);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        namew=findViewById(R.id.textField1nw);
        addressw=findViewById(R.id.textField1n);
        statew=findViewById(R.id.textField1w1);
        cityw=findViewById(R.id.textField1w2);
        pincodew=findViewById(R.id.textField4aa);
        mobilew=findViewById(R.id.textField1);
        emailw=findViewById(R.id.textField3);
        progressBar=findViewById(R.id.progressBar11);
        mainPB=findViewById(R.id.load_video12);
        checkpin=findViewById(R.id.button28);
        txtMsg=findViewById(R.id.textView271);


        TextView tv=findViewById(R.id.textView92);
        // This text view works as the save button.
        tv.setOnClickListener(view -> {
            // Signed-out users get only a toast and nothing is sent.
            if (FirebaseAuth.getInstance().getCurrentUser() !=null) {
                // Arguments follow setData's order: city comes before state, and the mobile input
                // is sent as secondmobileno.
                setData("updateuseraddress",
                        getSharedPreferences("login",MODE_PRIVATE).getString("mobile",""),id_2,

                        namew.getEditText().getText().toString(),
                        addressw.getEditText().getText().toString(),
                        cityw.getEditText().getText().toString(),
                        statew.getEditText().getText().toString(),
                        pincodew.getEditText().getText().toString(),
                        mobilew.getEditText().getText().toString(),
                        emailw.getEditText().getText().toString());


            }
            else {
                Toast.makeText(this, "Please Login.", Toast.LENGTH_LONG).show();

            }

        });


        Intent intent=getIntent();
        // equals is called directly on the "screen" extra, so every caller must pass it.
        if (intent.getStringExtra("screen").equals("list")) {
            id_2 = intent.getStringExtra("id");
            name = intent.getStringExtra("name");
            address = intent.getStringExtra("address");
             city = intent.getStringExtra("city");
             state = intent.getStringExtra("state");
             pinCode = intent.getStringExtra("pinCode");
             mobile = intent.getStringExtra("mobile");
              secondMobile = intent.getStringExtra("secondMobile");
             email = intent.getStringExtra("email");
            namew.getEditText().setText(""+name);
            addressw.getEditText().setText(""+address);
            statew.getEditText().setText(""+state);
            cityw.getEditText().setText(""+city);
            pincodew.getEditText().setText(""+pinCode);
            // The mobile input shows the secondMobile extra, matching how its value is sent as
            // secondmobileno on save.
            mobilew.getEditText().setText(""+secondMobile);
            emailw.getEditText().setText(""+email);
        }

        checkpin.setOnClickListener(view -> {
            checkPincode("pincodescheck",pincodew.getEditText().getText().toString());
        });

        // The "lang" preference flag selects which of two title strings is shown.
        boolean tr =getSharedPreferences("lang",MODE_PRIVATE).getBoolean("flag",false);
        if (tr==false) getSupportActionBar().setTitle(getResources().getString(R.string.address));
        else getSupportActionBar().setTitle(getResources().getString(R.string.shopaddresse));
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar acts like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    /**
     * Shows mainPB, then sends the address asynchronously; Retrofit runs the callbacks on the main
     * thread. The parameters hide the fields of the same names, so the result extras carry the
     * submitted values, not the prefilled ones.
     */
    private void setData(String action, String userid,String id, String name,
                         String address, String city, String state, String pincode,
                         String secondmobileno, String mailid) {
        mainPB.setVisibility(View.VISIBLE);

        API.getClient(utility.BASE_URL).addAndUpdateAddress(action, userid,id, name, address, city, state,
                pincode, secondmobileno, mailid,utility.appid).enqueue(new Callback<ConnectWithUsApi>() {
                    @Override
                    public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
                        try {
                            ///////stop
                            mainPB.setVisibility(View.INVISIBLE);

                            // A null body, for example on a non-2xx reply, throws here and goes to
                            // the catch, which shows the generic message.
                            if ((response.body().getStatus().equals("Success"))) {

                                Intent intent=new Intent();
                                // The id extra is always the fixed string "randTemp113", not id_2.
                                intent.putExtra("id", "randTemp113");
                                intent.putExtra("name", name);
                                intent.putExtra("address", address);
                                intent.putExtra("city", city);
                                intent.putExtra("state", state);
                                intent.putExtra("pincode", pincode);
                                intent.putExtra("secondmobileno", secondmobileno);
                                intent.putExtra("mailid", mailid);
                                // The result is set before the dialog, so it reaches the caller
                                // once the dialog button finishes this activity.
                                setResult(RESULT_OK,intent);

                                // On success the dialog shows the server's own message text.
                                showRateDialog1(response.body().getMsg());
                            } else {
                                ///////stop
                                mainPB.setVisibility(View.INVISIBLE);

                                showRateDialog1(getString(R.string.connect13));
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ///////stop
                            mainPB.setVisibility(View.INVISIBLE);

                            showRateDialog1(getString(R.string.connect13));
                        }


                    }

                    @Override
                    public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {

                        // Network or conversion failures are logged and lead to the same
                        // generic-message dialog.
                        Log.d("response1", t.toString());
                        ///////stop
                        mainPB.setVisibility(View.INVISIBLE);

                        showRateDialog1(getString(R.string.connect13));

                    }
                });

    }

    /**
     * One-button message dialog. Its button dismisses the dialog and finishes the activity, so
     * every save outcome closes the screen once it is confirmed.
     */
    private void showRateDialog1(String desc) {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        View dialogview = getLayoutInflater().inflate(R.layout.thank_you_dialog, null);
        dialog.setView(dialogview);
        final Button btnCancel = dialogview.findViewById(R.id.btn_no);
        TextView txt1 = dialogview.findViewById(R.id.txt1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Overrides the earlier setCancelable(true), so back or an outside tap cannot close the
        // dialog and only the button can.
        dialog.setCancelable(false);
        txt1.setText(""+desc);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                finish();
            }
        });
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // it is skipped then.
        if (!isFinishing()){
            dialog.show();
        }
    }

    /**
     * Does anything only for the action "pincodescheck", which is the only value the pin button
     * passes. The state and city fields are filled only when both status and msg are "Success";
     * another msg appears in a toast and in txtMsg. If status is not "Success", only the progress
     * bar is hidden.
     */
    private void checkPincode (String action, String pincode){
        if (action.equals("pincodescheck")){
            progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).checkPincode(action, pincode,utility.appid).enqueue(new Callback<PincodeDataItem>() {
            @Override
            public void onResponse(Call<PincodeDataItem> call, Response<PincodeDataItem> response) {
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (response.body().getStatus().equals("Success")) {
                        // A msg other than "Success" holds the reason the lookup failed and is
                        // shown to the user.
                        if (response.body().getMsg().equals("Success")) {

                            statew.getEditText().setText(""+response.body().getStateName());
                            cityw.getEditText().setText(""+response.body().getDistrict());
                            // A successful lookup hides any error text left from an earlier check.
                            txtMsg.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(AddAndUpdateAddress.this, "" + response.body().getMsg(), Toast.LENGTH_LONG).show();
                            txtMsg.setText(""+response.body().getMsg());
                            txtMsg.setVisibility(View.VISIBLE);
                        }
                    }
                }
                catch (Exception ex){
                    // Errors, including a null body, are only logged; the form stays unchanged.
                    Log.i("hhhhhhhyyyyyyy",""+ex);
                    progressBar.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void onFailure(Call<PincodeDataItem> call, Throwable t) {

                // Failures only hide the progress bar and log; nothing is shown to the user.
                progressBar.setVisibility(View.INVISIBLE);
                Log.i("hhhhhhhyyyyyyy",""+t);

            }
        });
        }
    }
}
