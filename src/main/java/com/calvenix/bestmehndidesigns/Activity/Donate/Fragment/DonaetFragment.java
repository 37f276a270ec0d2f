/*
 * Collects a donor's name, mobile number and amount and starts a Razorpay payment with them. The
 * pay button chooses its path from the "lang" preference flag. When it is false, the button
 * creates a plan, then a subscription on that plan, then opens checkout for the subscription. When
 * it is true, it creates a one-off order for the entered amount and opens checkout for that order.
 * Each step runs in a task class whose onEnd callback starts the next step, and every task shows
 * and hides the static progress bar on DonationNewActivity.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate.Fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.Activity.Donate.DonationNewActivity;
import com.calvenix.bestmehndidesigns.Activity.Donate.SchynTask.CreateOrder;
import com.calvenix.bestmehndidesigns.Activity.Donate.SchynTask.CreatePlan;
import com.calvenix.bestmehndidesigns.Activity.Donate.SchynTask.CreateSubscription;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.utility;
import com.razorpay.Checkout;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonaetFragment extends Fragment {

    /**
     * Source tag sent in the order notes under "Where". The two-argument constructor sets it, and
     * after recreation it is read back from the arguments.
     */
    private String key = null;
    private Boolean flag = true;

    private TextView tx1, tx2, tx3, tx4;
    private EditText enterAmount, enterName, enterMobile;
    private CheckBox checkBox;
    private String id_2, action;
    /**
     * Receives the donor name before payment starts; it is passed to the constructor or, after
     * recreation, taken from the host activity in onCreate.
     */
    private NameUpdateCallback nameUpdateCallback;

    /**
     * Lets a caller learn the name typed into the form.
     */
    public interface NameUpdateCallback
    {
        void nameUpdate(String name);
    }
    /**
     * The framework recreates fragments through this no-argument constructor, so state has to come
     * from the arguments bundle and not from constructor fields.
     */
    public DonaetFragment()
    {
    }
    public DonaetFragment(NameUpdateCallback callback, String key)
    {
        this.nameUpdateCallback=callback;
        this.key=key;
        // key is also stored in the arguments bundle, because the bundle survives recreation and
        // the field does not.
        Bundle args = new Bundle();
        args.putString("key", key);
        setArguments(args);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // After recreation the callback field is null. The host activity is used in its place when
        // it implements the interface, and only in that case is key restored from the arguments.
        if (nameUpdateCallback == null && getActivity() instanceof NameUpdateCallback) {
            nameUpdateCallback = (NameUpdateCallback) getActivity();
            key = getArguments().getString("key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.donate_fragment, container, false);

        try {
            // Preloading warms up Checkout before it is needed; any exception is swallowed so the
            // form still appears.
            Checkout.preload(getActivity().getApplicationContext());
        } catch (Exception e) {
        }

        tx1 = (TextView) rootView.findViewById(R.id.textView171);
        tx2 = (TextView) rootView.findViewById(R.id.textView170);
        tx3 = (TextView)
                rootView.findViewById(R.id.textView169);
        tx4 = (TextView)
                rootView.findViewById(R.id.textView168);
        checkBox=(CheckBox)rootView.findViewById(R.id.checkBox);
        enterAmount = (EditText) rootView.findViewById(R.id.editTextText);
        enterName = (EditText) rootView.findViewById(R.id.editTextTextw3);
        enterMobile = (EditText) rootView.findViewById(R.id.editTextTextw6);

        // The four preset labels fill the amount field with 101, 251, 501 or 1100, which the user
        // can still edit.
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

        linButton = (LinearLayout) rootView.findViewById(R.id.linearLayout37);

        // Fields are checked in the order name, mobile, amount, and only the first empty one is
        // reported. Only emptiness is checked, not format. The language flag picks the toast
        // strings (base or "e"-suffixed) and also which payment path runs.
        linButton.setOnClickListener(v -> {
            SharedPreferences preferences = getActivity().getSharedPreferences("lang", 0);
            boolean language_flag = preferences.getBoolean("flag", false);
            if (!language_flag) {
                if (enterName.getText().length() == 0) {
                    Toast.makeText(getContext(), getResources().getString(R.string.enternametxt) + "", Toast.LENGTH_LONG).show();
                } else {
                    if (enterMobile.getText().length() == 0) {
                        Toast.makeText(getContext(), getResources().getString(R.string.entermobiletxt) + "", Toast.LENGTH_LONG).show();
                    } else {
                        if (enterAmount.getText().length() == 0) {
                            Toast.makeText(getContext(), getResources().getString(R.string.enteramounttxt) + "", Toast.LENGTH_LONG).show();
                        } else {
                            // The name reaches the callback before any network call, whether or
                            // not the payment later succeeds.
                            nameUpdateCallback.nameUpdate(enterName.getText().toString());
                            // This path does not read the entered amount; the plan and the
                            // checkout use the fixed values set in CreatePlan and
                            // CreateSubscription.
                            CreatePlan();
                        }
                    }
                }
            } else {
                if (enterName.getText().length() == 0) {
                    Toast.makeText(getContext(), getResources().getString(R.string.enternametxte) + "", Toast.LENGTH_LONG).show();
                } else {
                    if (enterMobile.getText().length() == 0) {
                        Toast.makeText(getContext(), getResources().getString(R.string.entermobiletxte) + "", Toast.LENGTH_LONG).show();
                    } else {
                        if (enterAmount.getText().length() == 0) {
                            Toast.makeText(getContext(), getResources().getString(R.string.enteramounttxte) + "", Toast.LENGTH_LONG).show();
                        } else {
                            nameUpdateCallback.nameUpdate(enterName.getText().toString());
                            // This path charges the amount typed into the field.
                            CreateOrder();
                        }
                    }
                }
            }
        });

        TextView support = rootView.findViewById(R.id.textView172);
        TextView donateAmount = rootView.findViewById(R.id.textView173);
        TextView donate = rootView.findViewById(R.id.textView174);

        TextView yourName = rootView.findViewById(R.id.textView173w2);
        TextView yourPhoneNumber = rootView.findViewById(R.id.textView173w5);


        // Reads the same preference as the click handler: false gives the labels the base string
        // resources and true the "e"-suffixed ones.
        SharedPreferences preferences = getActivity().getSharedPreferences("lang", 0);
        boolean language_flag = preferences.getBoolean("flag", false);
        if (!language_flag) {
            checkBox.setText(getResources().getString(R.string.donatecheckbox));
            support.setText(getResources().getString(R.string.support));
            donateAmount.setText(getResources().getString(R.string.enteramount));
            donate.setText(getResources().getString(R.string.donate1));
            yourName.setText(getResources().getString(R.string.entername));
            yourPhoneNumber.setText(getResources().getString(R.string.entermobile));

        } else {
            checkBox.setText(getResources().getString(R.string.donatecheckboxe));
            support.setText(getResources().getString(R.string.supporte));
            donateAmount.setText(getResources().getString(R.string.enteramounte));
            donate.setText(getResources().getString(R.string.donate1e));
            yourName.setText(getResources().getString(R.string.enternamee));
            yourPhoneNumber.setText(getResources().getString(R.string.entermobilee));

        }

        id_2 = "7";
        action = "allVideosss";


        return rootView;
    }




    private void getData(String action, final int page) {



        if (action.equals("searchVideos")) {

            Log.i("hjjj",id_2);

            API.getClient(utility.BASE_URL).getImage15Search(action, page, utility.appid, "")
                    .enqueue(new Callback<Home_Data>() {
                        @Override
                        public void onResponse(Call<Home_Data> call, Response<Home_Data> resp) {


                            try {

                                resp.body().getCount();

                                if (resp.body().getStatus().equals("Success")) {


                                }


                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onFailure(Call<Home_Data> call, Throwable t) {


                        }
                    });


        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Assigned in onCreateView. CreateOrder disables it while a request runs, and each task's
     * onEnd enables it again.
     */
    LinearLayout linButton;

    /**
     * Opens checkout for an order already created on the server. order_id ties the payment to that
     * order, and order_amount is the value the order task returned.
     */
    private void setupPayment(String order_id, String order_amount) {
        final Activity activity = getActivity();
        Checkout checkout = new Checkout();
        JSONObject options = new JSONObject();
        try {
            options.put("name", getResources().getString(R.string.app_name));
            options.put("description", getResources().getString(R.string.app_name_show));
            options.put("currency", "INR");
            options.put("amount", order_amount);
            options.put("order_id", order_id);

            // Notes travel with the payment so that the donor's name, phone and key can be matched
            // to it; a null key becomes the text "null" through the concatenation.
            JSONObject notes = new JSONObject();
            notes.put("name", enterName.getText()+"");
            notes.put("phone", enterMobile.getText()+"");
            notes.put("Where", key+"");
            options.put("notes", notes);

            // Allows up to four retries of a failed payment within the same checkout.
            JSONObject retry = new JSONObject();
            retry.put("enabled", true);
            retry.put("max_count", 4);
            options.put("retry", retry);

            // Prefills only the contact number, taken from the mobile field.
            JSONObject preFill = new JSONObject();
            preFill.put("contact", enterMobile.getText()+"");
            options.put("prefill", preFill);

            checkout.open(activity, options);
        } catch (JSONException e) {
            e.printStackTrace(); }
    }


    /**
     * Builds a weekly plan request (interval 10, item amount 100, INR) and posts it to the plans
     * endpoint. A JSONException only prints a stack trace, and the partly built object is still
     * sent.
     */
    private void CreatePlan(){


        JSONObject planOptions = new JSONObject();
        try {

            planOptions.put("period", "weekly" );
            planOptions.put("interval",  10 );

            JSONObject item = new JSONObject();
            item.put("name",  "Test plan - Weekly" );
            item.put("amount",  100 );
            item.put("currency",  "INR" );
            item.put("description",  "Description for the test plan" );

            planOptions.put("item", item);

            Object notes = new JSONObject();
            ((JSONObject) notes).put("notes_key_1", "Tea, Earl Grey, Hot" );
            ((JSONObject) notes).put("notes_key_2", "Tea, Earl Grey… decaf" );

           planOptions.put("notes", notes);




        } catch (JSONException e) {
            e.printStackTrace();
        }



        new CreatePlan(new CreatePlan.ContactListenner() {
            @Override
            public void onStart() {
                DonationNewActivity.progressBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void onEnd(String status, String signature, String orderid) {
                Log.i("orderid ",orderid);
                DonationNewActivity.progressBar.setVisibility(View.INVISIBLE);
                linButton.setEnabled(true);
                // The id delivered by onEnd becomes the plan_id of the subscription request.
                CreateSubscription(orderid);
            }
        }).execute(utility.RAZORPAY_URL + "plans",planOptions);

    }

    /**
     * Requests a subscription on the given plan with total_count 100, quantity 5 and
     * customer_notify 1. Its onEnd opens checkout for the returned id with the fixed amount string
     * "100".
     */
    private void CreateSubscription(String planid){


        JSONObject subscriptionrOptions = new JSONObject();
        try {

            subscriptionrOptions.put("plan_id", planid );
            subscriptionrOptions.put("total_count",  100 );
            subscriptionrOptions.put("quantity",  5 );
            subscriptionrOptions.put("customer_notify",  1 );



            Object notes = new JSONObject();
            ((JSONObject) notes).put("notes_key_1", "Tea, Earl Grey, Hot 1" );
            ((JSONObject) notes).put("notes_key_2", "Tea, Earl Grey… decaf 2" );

            subscriptionrOptions.put("notes", notes);




        } catch (JSONException e) {
            e.printStackTrace();
        }



        new CreateSubscription(new CreateSubscription.ContactListenner() {
            @Override
            public void onStart() {
                DonationNewActivity.progressBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void onEnd(String status, String signature, String orderid) {
                Log.i("orderid ",orderid);
                DonationNewActivity.progressBar.setVisibility(View.INVISIBLE);

                setupPaymentWithSubscription(orderid,"100");

                linButton.setEnabled(true);




            }
        }).execute(utility.RAZORPAY_URL + "subscriptions",subscriptionrOptions);

    }


    /**
     * Unlike setupPayment, it sends subscription_id in place of order_id and adds no notes, retry
     * or prefill, so the donor's details are not attached to this payment.
     */
    private void setupPaymentWithSubscription(String subscriptionid, String order_amount) {
        final Activity activity = getActivity();
        Checkout checkout = new Checkout();
        JSONObject options = new JSONObject();
        try {

            Log.i("orderid ww",subscriptionid);

            options.put("name", getResources().getString(R.string.app_name));
            options.put("description", getResources().getString(R.string.app_name_show));
            options.put("currency", "INR");
            options.put("amount", order_amount);
             options.put("subscription_id", subscriptionid);


            checkout.open(activity, options);
        } catch (JSONException e) {
            e.printStackTrace(); }
    }

    private void CreateOrder(){

        if (enterAmount.getText().length()>0) {

            // The button stays disabled until onEnd enables it again, so a second tap cannot
            // create a duplicate order.
            linButton.setEnabled(false);
            String numberAsString = enterAmount.getText().toString();
            // Only whole numbers parse; text such as "12.5" throws NumberFormatException here.
            int amount = Integer.parseInt(numberAsString);
            JSONObject orderRequest = new JSONObject();
            try {
                // The amount is sent in the currency's smallest unit, so 251 rupees becomes 25100
                // paise.
                orderRequest.put("amount", amount * 100);
                Date fecha = Calendar.getInstance().getTime();
                // The receipt is the Date's toString text, which has one-second precision, so two
                // orders made in the same second share a receipt.
                orderRequest.put("receipt", fecha + "");
                orderRequest.put("currency", "INR");
                // payment_capture "1" asks for the payment to be captured automatically rather
                // than only authorised.
                orderRequest.put("payment_capture", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            new CreateOrder(new CreateOrder.ContactListenner() {
                @Override
                public void onStart() {
                    DonationNewActivity.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd(String status, String orderid, String orderAmount) {
                    // onEnd passes the new order's id and amount to setupPayment, and the button
                    // is enabled again only after checkout has been opened.
                    DonationNewActivity.progressBar.setVisibility(View.INVISIBLE);
                    setupPayment(orderid,orderAmount);
                    linButton.setEnabled(true);
                }
            }).execute(utility.RAZORPAY_URL + "orders/", orderRequest);

        }
    }




}
