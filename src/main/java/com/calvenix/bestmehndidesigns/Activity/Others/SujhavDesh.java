/*
 * Collects a suggestion made up of a name, mobile number, email and description, and posts it
 * through the API client's setConnectData under the tag "contactUtility" and query "Sujhav".
 * Sending is allowed only once logFlag is true. That happens at start when Firebase already has a
 * current user, which also prefills the name and mobile from the "login" preferences, or later
 * when LoginFragment reports success through LoginStatus. The two labels show the "field1" and
 * "field2" intent extras. The server's reply or a generic failure text is shown in a dialog whose
 * button closes the activity.
 */
package com.calvenix.bestmehndidesigns.Activity.Others;

import android.content.SharedPreferences;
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
import androidx.cardview.widget.CardView;

import com.calvenix.bestmehndidesigns.Activity.UserProfile.Login.LoginFragment;
import com.calvenix.bestmehndidesigns.Fragment.Interface.LoginCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SujhavDesh extends AppCompatActivity implements LoginCallBack {

    /**
     * Holds this activity so LoginFragment can report its result back into LoginStatus.
     */
    private LoginCallBack loginCallBack;
    private TextView verify;
    /**
     * Gates submission; it is never reset to false once set.
     */
    private boolean logFlag = false;
    private TextInputLayout mobileno, name, desc, emailid;
    private CardView cardView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sujhav_desh);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.sujhav));
        loginCallBack = this;
        progressBar =findViewById(R.id.load_video12);
        mobileno =findViewById(R.id.textField1);
        name =findViewById(R.id.textField1n);
        emailid =findViewById(R.id.textField4);
        desc =findViewById(R.id.textField3);
        TextView field1 =findViewById(R.id.textView93);
        TextView field2 =findViewById(R.id.textView94);
        // Because of the "" concatenation, a missing extra is shown as the text "null".
        field1.setText(""+getIntent().getStringExtra("field1"));
        field2.setText(""+getIntent().getStringExtra("field2"));


        cardView=findViewById(R.id.cls);
        verify=findViewById(R.id.textView95);
        if (FirebaseAuth.getInstance().getCurrentUser() != null ) {
            // Setting this exact text also disables the login sheet, since the verify click
            // handler compares against it.
            verify.setText(getString(R.string.connect11));
            logFlag = true;
            SharedPreferences sharedPreferences=getSharedPreferences("login",MODE_PRIVATE);
            name.getEditText().setText(sharedPreferences.getString("name",""));
            mobileno.getEditText().setText(sharedPreferences.getString("mobile",""));
        }

        verify.setOnClickListener(v -> {
            // Compares the shown label with the connect11 string, so once login succeeds, tapping
            // verify does nothing.
            if (!verify.getText().equals(getString(R.string.connect11))) {
                LoginFragment loginFragment = new LoginFragment(loginCallBack);
                loginFragment.show(getSupportFragmentManager(), "ModalBottomSheet");
            }

        });
        cardView.setOnClickListener(v -> {
            // Fields are checked in the order name, mobile, email, description, and the first
            // empty one gets its own toast. For example, with the name filled and the mobile
            // empty, only the mobile toast appears. The check is only for the empty string, so
            // whitespace-only input passes.
            if (logFlag){
                if (!name.getEditText().getText().toString().equals("")){
                    if (!mobileno.getEditText().getText().toString().equals("")){
                        if (!emailid.getEditText().getText().toString().equals("")){
                            if (!desc.getEditText().getText().toString().equals("")){
                                // The city is fixed to "Not Available"; setData reorders the
                                // values into the call as tag, appid, name, mobile, query1, email,
                                // query2, city.
                                setData("contactUtility",name.getEditText().getText().toString(),"Sujhav",mobileno.getEditText().getText().toString(),emailid.getEditText().getText().toString(),desc.getEditText().getText().toString(),"Not Available");
                            }else {
                                Toast.makeText(SujhavDesh.this,"कृपया मान्य विवरण दर्ज करेंं",Toast.LENGTH_LONG).show();
                            }
                        }else {
                            Toast.makeText(SujhavDesh.this,"कृपया मान्य ईमेल आईडी दर्ज करें",Toast.LENGTH_LONG).show();
                        }

                    }else {
                        Toast.makeText(SujhavDesh.this,"कृपया वैध मोबाइल नंबर दर्ज करें",Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(SujhavDesh.this,"कृपया मान्य नाम दर्ज करें",Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(SujhavDesh.this,"कृपया अपना नंबर सत्यापित करें",Toast.LENGTH_LONG).show();
            }
        });

    }

    private void setData(String tag,String name1,String query1,String mobile,String email,String query2,String city) {
        // The progress bar stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).setConnectData(tag,utility.appid,name1,mobile,query1,email,query2,city).enqueue(new Callback<ConnectWithUsApi>() {
            @Override
            public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // A null body or status throws inside the try, so the catch hides the progress
                    // bar and shows the generic connect13 message. A status other than "Success"
                    // also gets that message instead of the server's msg.
                    if (response.body().getStatus().equals("Success")) {
                        showRateDialog1(response.body().getMsg());
                    }else {
                        showRateDialog1(getString(R.string.connect13));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    showRateDialog1(getString(R.string.connect13));
                }
            }

            @Override
            public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                Log.d("response1",t.toString());
                progressBar.setVisibility(View.GONE);
                showRateDialog1(getString(R.string.connect13));

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                SujhavDesh.this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * The later setCancelable(false) overrides the earlier true, so only btn_no closes the dialog,
     * and doing so also finishes the activity.
     */
    private void showRateDialog1(String html_data) {
        final AlertDialog dialog = new AlertDialog.Builder(SujhavDesh.this).create();
        dialog.setCancelable(true);
        final View Viewlayout = this.getLayoutInflater().inflate(R.layout.thank_you_dialog, null);
        dialog.setView(Viewlayout);

        Button btn_no = (Button) Viewlayout.findViewById(R.id.btn_no);

        TextView textshow = Viewlayout.findViewById(R.id.txt1);
        // A transparent window background leaves only the inflated layout's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        textshow.setText("" + html_data);

        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        // The dialog is skipped if the activity is already finishing, for example when the reply
        // arrives after the user left.
        if (!isFinishing()) {
            // show dialog
            dialog.show();
        }

    }

    @Override
    public void LoginStatus(boolean status) {
        // A false status changes nothing, so the user can open the login sheet again from verify.
        if (status){
            verify.setText(getString(R.string.connect11));
            logFlag = true;
        }
    }
}
