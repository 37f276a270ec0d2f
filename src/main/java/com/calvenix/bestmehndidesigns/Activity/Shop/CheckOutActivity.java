/*
 * Runs a shop checkout in three steps: pick a delivery address, pay through Razorpay, then record
 * the order on the server. On start it loads the signed-in user's saved addresses through Retrofit
 * into a RecyclerView, and a tap on a row stores its index in selectposition. An offer chosen in
 * the bottom sheet comes back through callBackMethod and lowers the total shown in txt_toal. The
 * pay button turns that displayed total into a Razorpay order, opens Checkout, and sends the
 * result to setData. setData posts the order record, clears the local cart database on success and
 * shows the order-placed panel.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.calvenix.bestmehndidesigns.Activity.Donate.SchynTask.CreateOrder;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.AddressListCheckAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod.AddCartItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod.DeleteAllData;
import com.calvenix.bestmehndidesigns.Activity.Shop.Fragment.OffersBottomSheet;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.AddressListDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.firebase.auth.FirebaseAuth;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckOutActivity extends AppCompatActivity implements PaymentResultWithDataListener, AddressListCheckAdop.ItemClickListener, OffersBottomSheet.OffersCallback {
    private CheckBox checkBox1,checkBox2;
    private Button backtoshop,checkstatus;
    private TextView addAddress,order_no,txt_address,txt_change,txt_toal,txt_offercode,txt_offerpercent,percentoffw;
    private ProgressBar pb1,pb2,mainPB;
    private LinearLayout lin_ship,lin_payment,lin_order,linoff;
    private LinearLayout giftCard,offerapplied;
    private TextView txtPayment,sprice;
    private List<AddressListDataItem.AddressList> userOrderList;
    private AddressListCheckAdop adop11pw;
    private RecyclerView recyclerView;
    private EditText giftmsg,giftNmae;
    /**
     * Amount passed in by the launching screen as a decimal string; callBackMethod and the display
     * resets parse it or show it as given.
     */
    private String totalAmount;
    /**
     * Same object as this, kept so the offers sheet can call back into callBackMethod.
     */
    private OffersBottomSheet.OffersCallback epcb;
    /**
     * Product ids and quantities from the launching intent, forwarded unchanged to captureOrder.
     */
    private String pids,pquanty;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        epcb=this;
        // The boolean "flag" in the "lang" preferences decides which of the two title strings is
        // used.
        if (!getSharedPreferences("lang",0).getBoolean("flag",false)){
            getSupportActionBar().setTitle(getResources().getString(R.string.shopq2));
        }else {
            getSupportActionBar().setTitle(getResources().getString(R.string.shopq2e));
        }
        totalAmount=getIntent().getStringExtra("amount");
        pids=getIntent().getStringExtra("productid");
        pquanty=getIntent().getStringExtra("productquantity");
        pb1=findViewById(R.id.progressBar2);
        pb2=findViewById(R.id.progressBar6);
        mainPB=findViewById(R.id.load_video12);
        addAddress=findViewById(R.id.textView273);
        recyclerView=findViewById(R.id.recy);
        txt_address=findViewById(R.id.textView218q);
        txt_change=findViewById(R.id.textView211q);
        txt_toal=findViewById(R.id.textView211w1);
        backtoshop=findViewById(R.id.button24);
        checkstatus=findViewById(R.id.button25);
        order_no=findViewById(R.id.textView223);
        txt_offercode=findViewById(R.id.textView204);
        txt_offerpercent=findViewById(R.id.textView205);
        offerapplied=findViewById(R.id.offerapplied);
        checkBox1=findViewById(R.id.checkBox4);
        checkBox2=findViewById(R.id.checkBox5);
        giftCard=findViewById(R.id.giftbox);
        linoff=findViewById(R.id.linoff);
        sprice=findViewById(R.id.textView277);
        percentoffw=findViewById(R.id.textView278);
        giftmsg=findViewById(R.id.editTextText3);
        giftNmae=findViewById(R.id.editTextText4);
        // Shows the gift fields only while the box is checked; the checked state itself is sent
        // later as the "true"/"false" sendasgift value.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    giftCard.setVisibility(View.VISIBLE);
                } else {
                    giftCard.setVisibility(View.GONE);
                }
            }
        });
        // Removes an applied offer by hiding both offer panels and restoring the undiscounted
        // total.
        findViewById(R.id.imageView203).setOnClickListener(view -> {
            offerapplied.setVisibility(View.GONE);
            linoff.setVisibility(View.GONE);
            txt_toal.setText(totalAmount+"");
        });
        // The sheet receives the current full amount, and the chosen offer returns through
        // callBackMethod.
        findViewById(R.id.offerslin).setOnClickListener(view -> {
            OffersBottomSheet bottomSheet = new OffersBottomSheet(epcb,totalAmount,this);
            bottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
        });
        backtoshop.setOnClickListener(view -> {
            onBackPressed();
        });
        checkstatus.setOnClickListener(view -> {
            Intent i= new Intent(this,OrderPlaced.class);
            i.putExtra("title","Your Order");
            startActivity(i);
        });
        // Opens the address form for a result, which launchSomeActivity adds to the top of the
        // list.
        addAddress.setOnClickListener(view -> {
            Intent i= new Intent(this, AddAndUpdateAddress.class);
            i.putExtra("screen","list1");
            launchSomeActivity.launch(i);
        });
        // Fills the first step bar over two seconds to mark the shipping step as reached.
        ObjectAnimator animation = ObjectAnimator.ofInt(pb1, "progress", 100);
        animation.setDuration(2000);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        TextView c1=findViewById(R.id.textView92);
        lin_ship=findViewById(R.id.lin_shipping);
        lin_payment=findViewById(R.id.Lin_Payment);
        lin_order=findViewById(R.id.Lin_Orderplaced);
        txtPayment=findViewById(R.id.textView217);
        // Moves to the payment step and shows the address at selectposition. It needs
        // userOrderList to hold at least selectposition+1 entries, so it depends on an address
        // having loaded or been added.
        c1.setOnClickListener(view -> {
            lin_ship.setVisibility(View.GONE);
            ObjectAnimator animation1 = ObjectAnimator.ofInt(pb2, "progress", 100);
            animation1.setDuration(2000);
            animation1.setInterpolator(new DecelerateInterpolator());
            animation1.start();
            txtPayment.setTextColor(getResources().getColor(R.color.black));
            lin_payment.setVisibility(View.VISIBLE);
            txt_address.setText(""+userOrderList.get(selectposition).getAddress());
            // Registered again on every step change; setOnClickListener replaces the previous
            // listener, so only one is active.
            txt_change.setOnClickListener(view1 -> {
                lin_ship.setVisibility(View.VISIBLE);
                ObjectAnimator animation2 = ObjectAnimator.ofInt(pb2, "progress", 0);
                animation2.setDuration(2000);
                animation2.setInterpolator(new DecelerateInterpolator());
                animation2.start();
                txtPayment.setTextColor(getResources().getColor(R.color.black));
                lin_payment.setVisibility(View.GONE);
            });
            // Resets the total to the full amount each time the payment step is entered, replacing
            // any discount shown earlier.
            txt_toal.setText(totalAmount+"");
        });
        // Pays whatever txt_toal currently shows, so a discount applied through callBackMethod is
        // included.
        findViewById(R.id.button23).setOnClickListener(e -> {
            CreateOrder(txt_toal.getText().toString());
        });
        // Addresses are requested only with a connection and a signed-in Firebase user; otherwise
        // a toast is shown and the list stays null.
        if (utility.isInternetAvailable(this)){
            if (FirebaseAuth.getInstance().getCurrentUser()!=null){
                getData("listofuseraddress",getSharedPreferences("login",0).getString("mobile",""));
            }else {
                Toast.makeText(this, "Please Login.", Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(this, "No Internet", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            CheckOutActivity.this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Index into userOrderList of the chosen address. It defaults to 0, so the first entry is used
     * when no row is tapped.
     */
    private int selectposition=0;
    /**
     * Posts the order record through captureOrder. A "Success" reply with orderStatus "Success"
     * clears the cart and shows the order number taken from getMsg. Either orderStatus then swaps
     * the payment panel for the order-placed panel. A non-success reply, a thrown exception or a
     * network failure shows the dialog, and closing it finishes the activity.
     */
    private void setData(String action,String userid,String productId,String orderStatus,String deliveryAddress,
                         String city,String state,String pincode,String paymentStatus,String tnxId,String productquantity,String orderNo,String orderAmount,String paymentMethod,String sendasgift,String giftmesg,String giftname,String mealforneedy){
        mainPB.setVisibility(View.VISIBLE);
        Call<ConnectWithUsApi> call = API.getClient(utility.BASE_URL).captureOrder(action,userid,productId,orderStatus,deliveryAddress,city,state,pincode,paymentStatus,tnxId,productquantity,orderNo,orderAmount,paymentMethod,sendasgift,giftmesg,giftname,mealforneedy, utility.appid);
        call.enqueue(new Callback<ConnectWithUsApi>() {
            @Override
            public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response1) {
                try {
                    mainPB.setVisibility(View.INVISIBLE);
                    if (response1.body().getStatus().equals("Success")) {
                        if (orderStatus.equals("Success")) {
                            // Opens the Room database named "cartitem" so DeleteAllData can empty
                            // it; the listener callbacks are left empty.
                            AppDatabase db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "cartitem").build();
                            new DeleteAllData(new AddCartItem.ContactListenner() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onEnd(String s) {

                                }
                            }).execute(db);
                            order_no.setText("Order #:" + response1.body().getMsg());
                        }
                        lin_payment.setVisibility(View.GONE);
                        lin_order.setVisibility(View.VISIBLE);
                    } else {
                        showRateDialog1(getString(R.string.connect13));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mainPB.setVisibility(View.INVISIBLE);
                    showRateDialog1(getString(R.string.connect13));
                }
            }

            @Override
            public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                Log.d("response1", t.toString());
                mainPB.setVisibility(View.INVISIBLE);
                showRateDialog1(getString(R.string.connect13));
            }
        });
    }
    /**
     * Percent from the last offer chosen in callBackMethod; it stays "0" until one is applied.
     */
    private String percentoff="0";

    /**
     * Shows a message dialog whose only button dismisses it and finishes the activity. The
     * isFinishing check skips showing it on a closing activity, where adding a window would fail.
     */
    private void showRateDialog1(String smg) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        final View sheetView = this.getLayoutInflater().inflate(R.layout.thank_you_dialog, null);
        dialog.setView(sheetView);
        Button btn_no = (Button) sheetView.findViewById(R.id.btn_no);
        TextView txt1=(TextView) sheetView.findViewById(R.id.txt1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This later call overrides the earlier setCancelable(true), so the dialog closes only
        // through btn_no.
        dialog.setCancelable(false);
        txt1.setText("" + smg);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        if (!isFinishing()){
            dialog.show();
        }
    }
    /**
     * Creates a Razorpay order through the CreateOrder task. The amount is sent in the smallest
     * currency unit: "450.0" becomes Math.round(45000.0) = 45000. amout must parse as a double,
     * because only JSONException is caught here. The receipt is the current time as text.
     */
    private void CreateOrder(String amout) {
        JSONObject json = new JSONObject();
        try {
            json.put("amount",Math.round(Double.parseDouble(amout)*100));
            json.put("receipt",Calendar.getInstance().getTime()+"");
            json.put("currency","INR");
            json.put("payment_capture","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
       // When the task ends, its key_id becomes the Checkout order_id and its amount is passed
       // through unchanged.
       new CreateOrder(new CreateOrder.ContactListenner() {
           @Override
           public void onStart() {
               mainPB.setVisibility(View.VISIBLE);
           }

           @Override
           public void onEnd(String s, String key_id, String amount) {
               mainPB.setVisibility(View.INVISIBLE);
               setupPayment(key_id,amount);
           }
           }).execute(utility.RAZORPAY_URL + "orders/",json);
    }

    /**
     * Razorpay calls this because the activity is the PaymentResultWithDataListener. It records
     * the order as "Success", with s in the paymentStatus slot, the payment id as tnxId and the
     * Razorpay order id as orderNo.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        if (FirebaseAuth.getInstance().getCurrentUser()!=null){
            setData("captureorders",getSharedPreferences("login",0).getString("mobile",""),pids,"Success",userOrderList.get(selectposition).getAddress(),userOrderList.get(selectposition).getCity(),userOrderList.get(selectposition).getState(),userOrderList.get(selectposition).getPinCode(),s,paymentData.getPaymentId(),pquanty,paymentData.getOrderId(),txt_toal.getText().toString(),"Online",checkBox1.isChecked()+"",giftmsg.getText().toString(),giftNmae.getText().toString(),checkBox2.isChecked()+"");
        }else {
            Toast.makeText(this, "Please Login.", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Records the attempt as "Failed" with the same fields, then shows a fixed message right away.
     * That dialog's button finishes the activity.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        if (FirebaseAuth.getInstance().getCurrentUser()!=null){
            setData("captureorders",getSharedPreferences("login",0).getString("mobile",""),pids,"Failed",userOrderList.get(selectposition).getAddress(),userOrderList.get(selectposition).getCity(),userOrderList.get(selectposition).getState(),userOrderList.get(selectposition).getPinCode(),s,paymentData.getPaymentId(),pquanty,paymentData.getOrderId(),txt_toal.getText().toString(),"Online",checkBox1.isChecked()+"",giftmsg.getText().toString(),giftNmae.getText().toString(),checkBox2.isChecked()+"");
        }else {
            Toast.makeText(this, "Please Login.", Toast.LENGTH_LONG).show();
        }
        showRateDialog1("कुछ गलत हुआ है। कृपया बाद में प्रयास करें।");
    }

    /**
     * Builds the Checkout options from the address at selectposition. The contact details go into
     * notes, retries are enabled up to four, and the second mobile pre-fills the contact. The
     * outcome arrives in onPaymentSuccess or onPaymentError.
     */
    private void setupPayment(String key_id,String amount) {
        Checkout checkout = new Checkout();
        JSONObject json= new JSONObject();
        try {
            json.put("name",userOrderList.get(selectposition).getName());
            json.put("description",userOrderList.get(selectposition).getAddress());
            json.put("currency","INR");
            json.put("amount",amount);
            json.put("order_id",key_id);
            JSONObject object1=new JSONObject();
            object1.put("name",userOrderList.get(selectposition).getName()+"");
            object1.put("phone",userOrderList.get(selectposition).getMobile()+"");
            object1.put("Second_phone",userOrderList.get(selectposition).getSecondMobile()+"");
            object1.put("email",userOrderList.get(selectposition).getEmail()+"");
            object1.put("pincode",userOrderList.get(selectposition).getPinCode()+"");
            json.put("notes",object1);
            JSONObject retryObj = new JSONObject();
            retryObj.put("enabled", true);
            retryObj.put("max_count", 4);
            json.put("retry", retryObj);
            JSONObject object= new JSONObject();
            object.put("contact",userOrderList.get(selectposition).getSecondMobile()+"");
            json.put("prefill",object);
            checkout.open(this,json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the user's addresses. The list is assigned before the status check, so it is kept
     * even on a non-success reply. The adapter and shipping panel appear only on "Success". A
     * missing body throws inside the try, which only hides the spinner.
     */
    private void getData(String action,String id) {
        mainPB.setVisibility(View.VISIBLE);
        Call<AddressListDataItem> call = API.getClient(utility.BASE_URL).getListOfAddress(action,id, utility.appid);
        call.enqueue(new Callback<AddressListDataItem>() {
            @Override
            public void onResponse(Call<AddressListDataItem> call, Response<AddressListDataItem> response1) {
                try {
                    mainPB.setVisibility(View.GONE);
                    userOrderList=response1.body().getDeliveryaddress();
                    if (response1.body().getStatus().equals("Success")) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(CheckOutActivity.this,1,LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        adop11pw=new AddressListCheckAdop(CheckOutActivity.this,userOrderList);
                        recyclerView.setAdapter(adop11pw);
                        adop11pw.setClickListener(CheckOutActivity.this);
                        lin_ship.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    mainPB.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<AddressListDataItem> call, Throwable t) {
                mainPB.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Registered as a field initializer so it exists before the activity starts, which the result
     * API requires.
     */
    ActivityResultLauncher<Intent> launchSomeActivity
            = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode()
                            == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        AddressListDataItem.AddressList ord=new AddressListDataItem.AddressList();
                        ord.setId(data.getStringExtra("id"));
                        ord.setName(data.getStringExtra("name"));
                        ord.setAddress(data.getStringExtra("address"));
                        ord.setCity(data.getStringExtra("city"));
                        ord.setState(data.getStringExtra("state"));
                        ord.setPinCode(data.getStringExtra("pincode"));
                        ord.setSecondMobile(data.getStringExtra("secondmobileno"));
                        ord.setMobile(data.getStringExtra("mailid"));
                        // A null list means no address loaded, so a new list and adapter are
                        // built.
                        if (userOrderList==null) {
                            userOrderList=new ArrayList<>();
                            adop11pw=null;
                        }
                        // Inserting at index 0 shifts existing rows down by one; selectposition
                        // changes only in itemclickme2.
                        userOrderList.add(0,ord);
                        if (adop11pw==null) {
                            recyclerView.setLayoutManager(new GridLayoutManager(CheckOutActivity.this,1,LinearLayoutManager.VERTICAL, false));
                            adop11pw=new AddressListCheckAdop(CheckOutActivity.this,userOrderList);
                            recyclerView.setAdapter(adop11pw);
                            adop11pw.setClickListener(CheckOutActivity.this);
                            lin_ship.setVisibility(View.VISIBLE);
                        } else {
                            adop11pw.notifyDataSetChanged();
                        }
                    }
                }
            });

    /**
     * Adapter row click; i is the tapped position in userOrderList.
     */
    @Override
    public void itemclickme2(View view, int i) {
        selectposition=i;
    }

    /**
     * Applies a percentage discount to the full amount. percent must be an integer string and
     * totalAmount a number. For example, percent "10" on "500" gives 500*10/100 = 50.0, and
     * txt_toal shows "450.0". sprice keeps the original amount for display.
     */
    @Override
    public void callBackMethod(String percent, String offercode) {
        offerapplied.setVisibility(View.VISIBLE);
        percentoff=percent;
        txt_offerpercent.setText(percent+"% Off");
        txt_offercode.setText(""+offercode);
        percentoffw.setText(percent+"% Off");
        sprice.setText(""+totalAmount);
        float per=Integer.parseInt(percent);
        float ts=Float.parseFloat(totalAmount);
        float product=(ts*per)/100;
        txt_toal.setText((ts-product)+"");
        linoff.setVisibility(View.VISIBLE);
    }
}
