/*
 * Collects a donor's name, mobile number and amount, has the CreateOrder task create a payment
 * order, then opens Razorpay Checkout for that order. A click on the donate layout checks the
 * three fields and calls CreateOrder(), which builds the order body and starts the task. The
 * task's onEnd callback hands the order id and amount it returns to setupPayment, which opens
 * checkout. Checkout reports back through onPaymentSuccess or onPaymentError, and both lead to the
 * same dialog, whose buttons finish the activity. A boolean "flag" in the "lang" preferences picks
 * between two sets of string resources for every title, label and message.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.Activity.Donate.SchynTask.CreateOrder;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DonationActivityMain extends AppCompatActivity implements PaymentResultWithDataListener{

    private CheckBox checkBox;
    private EditText enterAmount , enterName , enterMobile;
    private TextView tx1 , tx2,tx3,tx4;
    private TextView cause , faq;

    /**
     * Acts as the donate button. CreateOrder() disables it before starting the order task, and
     * only the task's onEnd callback enables it again, so a second tap cannot start a second order
     * while one is pending.
     */
    LinearLayout linButton;
    /**
     * Set from the "key" extra; getStringExtra returns null when the extra is absent. setupPayment
     * sends it as the "Where" note, where a null becomes the text "null".
     */
    private String key = null;
    private ProgressBar progressBar;

    private String categoryId;
    private String action;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_main);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Mode 0 is MODE_PRIVATE. The flag read here sets the title and labels once, but the
        // donate click listener reads the preference again on every click, so its messages follow
        // the current value.
        SharedPreferences preferencesx = getSharedPreferences("lang", 0);
        boolean flag = preferencesx.getBoolean("flag", false);
        if (!flag) {
            getSupportActionBar().setTitle(getResources().getString(R.string.donate1));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.donate1e));
        }
        try {
            key = getIntent().getStringExtra("key");
        }catch (Exception e){

        }
        // Preloading prepares checkout before the user pays. Any exception is dropped so the form
        // still opens.
        try {
            Checkout.preload(getApplicationContext());
        } catch (Exception e) {
        }
        tx1 = findViewById(R.id.textView171);
        tx2 = findViewById(R.id.textView170);
        tx3 = findViewById(R.id.textView169);
        tx4 = findViewById(R.id.textView168);

        cause = findViewById(R.id.textView260);
        faq = findViewById(R.id.textView261);

        progressBar = findViewById(R.id.load_video28);

        cause.setOnClickListener(v ->  startActivity(new Intent(DonationActivityMain.this,CauseActivity.class)));
        faq.setOnClickListener(v ->  startActivity(new Intent(DonationActivityMain.this,FAQActivity.class)));


        checkBox = findViewById(R.id.checkBox);
        enterAmount = findViewById(R.id.editTextText);
        enterName = findViewById(R.id.editTextTextw3);
        enterMobile = findViewById(R.id.editTextTextw6);
        // These presets put whole rupees into the amount field; CreateOrder() multiplies by 100
        // later, so a tap on tx2 gives 251 and then 25100.
        tx1.setOnClickListener(v -> {
            enterAmount.setText("101");
        });
        tx2.setOnClickListener(v -> {
            enterAmount.setText("251");
        });
        tx3.setOnClickListener(v -> {
            enterAmount.setText("501");
        });
        tx4.setOnClickListener(v -> {
            enterAmount.setText("1100");
        });
        linButton = findViewById(R.id.linearLayout37);
        // The checks run in a fixed order (name, then mobile, then amount), and only the first
        // empty field gets a toast. Only length is checked; the amount is parsed inside
        // CreateOrder(). Both branches are the same except for which message resources they use.
        linButton.setOnClickListener(v -> {
            if (!preferencesx.getBoolean("flag", false)) {
                if (enterName.getText().length() != 0) {
                    if (enterMobile.getText().length() != 0) {
                        if (enterAmount.getText().length() != 0) {
                            CreateOrder();
                        } else {
                            Toast.makeText(DonationActivityMain.this, "" + getResources().getString(R.string.enteramounttxt), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(DonationActivityMain.this, "" + getResources().getString(R.string.entermobiletxt), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(DonationActivityMain.this, "" + getResources().getString(R.string.enternametxt), Toast.LENGTH_LONG).show();
                }
            } else {
                if (enterName.getText().length() != 0) {
                    if (enterMobile.getText().length() != 0) {
                        if (enterAmount.getText().length() != 0) {
                            CreateOrder();
                        } else {
                            Toast.makeText(DonationActivityMain.this, "" + getResources().getString(R.string.enteramounttxte), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(DonationActivityMain.this, "" + getResources().getString(R.string.entermobiletxte), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(DonationActivityMain.this, "" + getResources().getString(R.string.enternametxte), Toast.LENGTH_LONG).show();
                }
            }
        });
        TextView txy = findViewById(R.id.textView172);
        TextView txx = findViewById(R.id.textView173);
        TextView donate = findViewById(R.id.textView174);

        TextView txx1 = findViewById(R.id.textView173w2);
        TextView txx2 = findViewById(R.id.textView173w5);
        if (!flag) {
            checkBox.setText(getResources().getString(R.string.donatecheckbox));
            txy.setText(getResources().getString(R.string.support));
            txx.setText(getResources().getString(R.string.enteramount));
            donate.setText(getResources().getString(R.string.donate1));
            txx1.setText(getResources().getString(R.string.entername));
            txx2.setText(getResources().getString(R.string.entermobile));
            cause.setText(getResources().getString(R.string.donatec));
            faq.setText(getResources().getString(R.string.donatef));
        } else {
            checkBox.setText(getResources().getString(R.string.donatecheckboxe));
            txy.setText(getResources().getString(R.string.supporte));
            txx.setText(getResources().getString(R.string.enteramounte));
            donate.setText(getResources().getString(R.string.donate1e));
            txx1.setText(getResources().getString(R.string.enternamee));
            txx2.setText(getResources().getString(R.string.entermobilee));
            cause.setText(getResources().getString(R.string.donatece));
            faq.setText(getResources().getString(R.string.donatefe));
        }
        categoryId = "7";
        action = "allVideosss";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Expects order_id and amount from the order task's onEnd callback. The amount goes into the
     * options as given by the task and is not read from the input field again.
     */
    private void setupPayment(String order_id , String amount){
        Checkout co = new Checkout();
        JSONObject options = new JSONObject();
        try {
            options.put("name" , getResources().getString(R.string.app_name));
            options.put("description" , getResources().getString(R.string.app_name_show));

            // Uses the same currency as the order body that CreateOrder() builds.
            options.put("currency" ,"INR");
            options.put("amount" , amount);

            options.put("order_id",order_id);

            JSONObject retryObj = new JSONObject();
            JSONObject notes = new JSONObject();
            // Concatenating with "" turns the Editable into a String. An empty field gives an
            // empty note, not a missing one.
            notes.put("name","" + enterName.getText());
            notes.put("phone","" + enterMobile.getText());
            notes.put("Where","" + key);
            notes.put("app","Mere Ram");
            options.put("notes",notes);
            // With retry enabled, checkout lets the user try a failed payment again, up to
            // max_count (4) times, before the final result comes back.
            retryObj.put("enabled", true);
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);

            JSONObject prefill = new JSONObject();
            prefill.put("contact","" + enterMobile.getText());

            options.put("prefill",prefill);

            // Opens checkout with this activity as host. The result comes back to this activity's
            // PaymentResultWithDataListener methods, not to this method.
            co.open(this,options);

        } catch (JSONException e){
            // A JSON failure is only printed. In that case checkout never opens and no payment
            // callback follows.
            e.printStackTrace();
        }
    }
    /**
     * Builds the order request body and starts the CreateOrder task against the "orders/" endpoint
     * under utility.RAZORPAY_URL. The order id comes back through the listener, which then starts
     * the payment.
     */
    private void CreateOrder(){
        if(enterAmount.getText().length()>0){
            linButton.setEnabled(false);
            JSONObject jsonObject = new JSONObject();
            try {
                // The amount is sent in the smallest currency unit (paise). For example, input
                // "101" becomes 101 * 100 = 10100. Input that is not a whole number makes parseInt
                // throw. The catch only prints the error, so none of the four fields is added, and
                // the task still runs with an empty body.
                jsonObject.put("amount",Integer.parseInt(enterAmount.getText().toString())*100);
                // The receipt is the current date and time as Date.toString() text.
                jsonObject.put("receipt","" + Calendar.getInstance().getTime());
                jsonObject.put("currency","INR");
                jsonObject.put("payment_capture","1");
            }catch (Exception e){
                e.printStackTrace();
            }

            // onStart shows the spinner. onEnd hides it, opens checkout for the returned order,
            // and enables the donate button again.
            new CreateOrder(new CreateOrder.ContactListenner() {
                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd(String id, String order_id, String amount) {
                    progressBar.setVisibility(View.INVISIBLE);
                    setupPayment(order_id,amount);
                    linButton.setEnabled(true);
                }
            }).execute(utility.RAZORPAY_URL + "orders/" ,
                    jsonObject);
        }
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        // This exact literal must differ from the failure text that showRateDialog1 compares
        // against. Otherwise the certificate button would be hidden after a successful payment.
        showRateDialog1("आपके अमूल्य सहयोग के लिए हृदय से आभार। धन्यवाद।");
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        // showRateDialog1 hides the certificate button by matching this exact text, so both
        // literals must be changed together.
        showRateDialog1("कुछ गलत हुआ है। कृपया बाद में प्रयास करें।");
    }

    /**
     * Shows the result dialog with message x. The certificate button appears unless x equals the
     * failure literal. Either button finishes this activity after it is clicked.
     */
    private void showRateDialog1(String x){
        final AlertDialog customDialog = new AlertDialog.Builder(this).create();
        customDialog.setCancelable(true);
        View customView = getLayoutInflater().inflate(R.layout.thank_you_dialog, null);
        customDialog.setView(customView);
        Button confirmAddress = customView.findViewById(R.id.btn_no);
        Button confirmAddress1 = customView.findViewById(R.id.btn_no12);
        TextView txt1 = customView.findViewById(R.id.txt1);
        confirmAddress1.setVisibility(View.VISIBLE);
        // Passes the donor's name and mobile number to the certificate screen as text, then
        // finishes, so back does not return to the form.
        confirmAddress1.setOnClickListener(v -> {
            Intent intent = new Intent(DonationActivityMain.this,DonateCertificate.class);
            intent.putExtra("name" , "" + enterName.getText());
            intent.putExtra("mobile" , "" + enterMobile.getText());
            startActivity(intent);
            customDialog.dismiss();
            finish();
        });
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This overrides the earlier setCancelable(true). The dialog can only be closed with its
        // buttons.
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


}
