/*
 * Shows one shop product, whose id arrives as the "pid" intent extra, and lets the user add it to
 * the local Room cart, mark it as a favourite, check delivery to a pincode, and page through its
 * reviews. onCreate binds the views and listeners, then starts getProductDetails. The first
 * successful response fills the title, prices, an image slider, related products, four text
 * sections and the review list. Later responses only append reviews. Cart changes go through
 * AddCartItem, RemoveDataPid and GetAllCount on a database named "cartitem", and each successful
 * change is followed by updateItemCount to refresh the badge.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.RelatedProduct;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.ReviewAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.SliderAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod.AddCartItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod.GetAllCount;
import com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod.RemoveDataPid;
import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemEntity;
import com.calvenix.bestmehndidesigns.Activity.Shop.Fragment.WriteAnReview;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.PincodeDataItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.ProductDetailDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ProductDetailsActivity extends AppCompatActivity implements RelatedProduct.ItemClickListener {
    /**
     * Drives the slider's auto-advance; sliderRunnable is posted here and removed again in onPause
     * and before each repost.
     */
    private final Handler sliderHandler = new Handler();
    RecyclerView recy1, recy2;
    ReviewAdop reviewAdop;
    /**
     * Set just before the first getProductDetails call in onCreate and cleared by every response
     * or failure, so onCreate's guard blocks a second concurrent first-page request.
     */
    private boolean isLoading = false;
    /**
     * Product id read from the "pid" intent extra; used for the details request, favourites and
     * the review sheet.
     */
    private String pid = null;
    private List<ProductDetailDataItem.Recomended> recomendeds;
    private List<ProductDetailDataItem.RateComments> rateComments;
    private ProductDetailDataItem.Products products;
    private EditText editpin;
    private TextView check, title, rate, rating, review, price, mrp, percent, stock, about, feature, detail, txtDescription, faq, txtquantity, itemCount;
    private ImageView updown;
    private ProgressBar pincodeBar, progressBar;
    private RatingBar ratingbarw;
    private TextView ratingw, usercountw;
    private Button availability, loadmore;
    /**
     * HTML bodies of the About, Features, Details and FAQ sections, filled by the first details
     * response; until then a tab click shows the text "null", because "" + null concatenates to
     * that word.
     */
    private String aboutw;
    private String featursw;
    private String detailw;
    private String faqw;
    private NestedScrollView nestedScrollView;
    /**
     * Review paging state: totalpage is derived from the review count at ten per page, and page is
     * the next page to request.
     */
    private int reviewcount = 0, page = 1, totalpage = 1;
    /**
     * Maximum orderable quantity as text; setPopupMenu1 parses it to build the quantity choices.
     */
    private String productMaxQuantity;
    /**
     * One shared fade animation for all four section tabs; each tab click replaces its listener,
     * so the listener of the most recent click decides which tab is highlighted.
     */
    private Animation fadeOut;
    /**
     * Four slider entries built by SetSlider; null until the details load, which keeps
     * sliderRunnable idle.
     */
    private List<Home_Data.banners> listw;
    private ViewPager2 view2;
    private CartTab cartTab;
    /**
     * Moves the slider one page forward and wraps from the last page (index 3 of four) back to 0.
     * It never reposts itself: the page change fires onPageSelected in SetSlider, which schedules
     * the next run 5 seconds later and so keeps the loop going.
     */
    private final Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            if (listw != null) {
                if (view2.getCurrentItem() == listw.size() - 1) {
                    view2.setCurrentItem(0);
                } else {
                    view2.setCurrentItem(view2.getCurrentItem() + 1);
                }
            }
        }
    };
    /**
     * Guards the quantity arrow so repeated clicks rotate it to 180 only once; the popup's dismiss
     * and item listeners set it back to true.
     */
    private boolean flag = true;
    /**
     * Debounce for the favourite button: only the first click in a 3-second window schedules a
     * request.
     */
    private boolean isFlagf=true;

    /**
     * Called by the related-products adapter. Mode 1 adds the chosen recommended product to the
     * cart with "1" in the two positions where the main add button passes the chosen quantity and
     * the max quantity. Any other mode deletes that product id from the cart. Both paths refresh
     * the badge when done.
     */
    @Override
    public void itemclickme2(View view, int position, int mode) {
        // Room.databaseBuilder creates a new database object on every call; all cart paths in this
        // class open "cartitem" this way.
        AppDatabase db = Room.databaseBuilder(this.getApplicationContext(),
                AppDatabase.class, "cartitem").build();
        if (mode == 1) {
            CartItemEntity cartItemEntity = new CartItemEntity(recomendeds.get(position).getId()
                    , recomendeds.get(position).getpTitle(), recomendeds.get(position).getMrp(), recomendeds.get(position).getSellingPrice(), "1",
                    "1", recomendeds.get(position).getProductImage1(), false, false);
            new AddCartItem(new AddCartItem.ContactListenner() {
                @Override
                public void onEnd(String count) {

                    updateItemCount();
                }

                @Override
                public void onStart() {
                }
            }).execute(db, cartItemEntity);
        } else {
            new RemoveDataPid(new AddCartItem.ContactListenner() {
                @Override
                public void onEnd(String count) {

                    updateItemCount();
                }

                @Override
                public void onStart() {

                }
            }).execute(db, recomendeds.get(position).getId());
        }

    }

    /**
     * Stops the slider's pending auto-advance while the screen is not visible.
     */
    @Override
    public void onPause() {

        super.onPause();
        try {
            sliderHandler.removeCallbacks(sliderRunnable);

        } catch (Exception e) {
        }
    }

    /**
     * Restarts auto-advance 5 seconds after returning. If the slider has not loaded yet, the
     * runnable does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            sliderHandler.postDelayed(sliderRunnable, 5000);

        } catch (Exception e) {
        }
    }

    /**
     * Fills a popup with quantities 1 to productMaxQuantity and shows it under the quantity box.
     * For example, "5" gives items 1 to 5, each with its number as group id and title. An empty
     * string shows nothing, and "0" shows an empty popup. A non-numeric value makes parseInt
     * throw.
     */
    private void setPopupMenu1(LinearLayout view1) {
        if (productMaxQuantity.length() > 0) {
            int counts = Integer.parseInt(productMaxQuantity);


            ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.YOURSTYLE);

            PopupMenu popup = new PopupMenu(wrapper, view1);
            if (counts != 0) {
                for (int i = 1; i <= counts; i++) {
                    try {
                        // The group id doubles as the quantity value; the click listener reads it
                        // back with getGroupId.
                        popup.getMenu().add(i, 1, i, "" + i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }

            }


            try {
                popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {

                        // Turns the arrow back to its closed position and re-arms the flag so the
                        // next open rotates it again.
                        updown.animate().rotation(0).start();

                        flag = true;

                    }


                });
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // The chosen number becomes the quantity that the add-to-cart button later
                        // reads from this TextView.
                        txtquantity.setText("" + item.getGroupId());

                        flag = true;

                        return true;

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


            //display the popup
            try {
                popup.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Binds every view and listener, then loads the product. Listeners that read products, pid or
     * the section strings rely on getProductDetails having succeeded first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Product Details");
        getSupportActionBar().setSubtitle("Jai Shree Shyam");

        recy1 = findViewById(R.id.recy1);
        recy2 = findViewById(R.id.recy2);
        loadmore = findViewById(R.id.button19);
        availability = findViewById(R.id.button16);
        editpin = findViewById(R.id.editTextText2);
        check = findViewById(R.id.textView201);
        about = findViewById(R.id.textView166);
        feature = findViewById(R.id.textView165);
        detail = findViewById(R.id.textView167);
        txtDescription = findViewById(R.id.textView188);
        faq = findViewById(R.id.textView202);
        txtquantity = findViewById(R.id.textView25);
        updown = findViewById(R.id.imageView87);
        pincodeBar = findViewById(R.id.progressBar10);
        progressBar = findViewById(R.id.load_video24);
        title = findViewById(R.id.textView184);
        rate = findViewById(R.id.textView110);
        rating = findViewById(R.id.textView182);
        review = findViewById(R.id.textView185);
        price = findViewById(R.id.textView107);
        mrp = findViewById(R.id.textView108);
        percent = findViewById(R.id.textView109);
        stock = findViewById(R.id.textView186);
        ratingbarw = findViewById(R.id.ratingBar2);
        ratingw = findViewById(R.id.textView195);
        usercountw = findViewById(R.id.textView196);
        itemCount = findViewById(R.id.textView200);
        ImageView pryadi = findViewById(R.id.imageView109);

        // Shows the current cart count as soon as the screen opens, before the product loads.
        updateItemCount();

        Button addtocart = findViewById(R.id.button17);
        // Adds this product with the quantity currently shown in txtquantity. AddCartItem reports
        // "1" for inserted, "-1" for already present, and anything else is treated as an error.
        // The badge is refreshed only on a new insert.
        addtocart.setOnClickListener(v -> {
            AppDatabase db = Room.databaseBuilder(this.getApplicationContext(),
                    AppDatabase.class, "cartitem").build();
            CartItemEntity cartItemEntity = new CartItemEntity(products.getId()
                    , products.getpTitle(), products.getMrp(), products.getSellingPrice(), txtquantity.getText().toString(),
                    products.getProdmaxquantity(), products.getProductImage1(), false, false);
            new AddCartItem(new AddCartItem.ContactListenner() {
                @Override
                public void onEnd(String count) {

                    if (count.equals("1")) {
                        Toast.makeText(ProductDetailsActivity.this, "Added to cart Successfully.", Toast.LENGTH_LONG).show();
                        updateItemCount();
                    } else if (count.equals("-1")) {
                        Toast.makeText(ProductDetailsActivity.this, "Already added to cart.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ProductDetailsActivity.this, "Something wrong.", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onStart() {
                }
            }).execute(db, cartItemEntity);
        });

        // Toggles the favourite icon between the grey and red circles by comparing its tag string.
        // The tag must start as one of the two strings, since any other value falls to the grey
        // branch.
        pryadi.setOnClickListener(v -> {
            if (pryadi.getTag().equals("R.drawable.circle_grey")) {
                pryadi.setBackground(getDrawable(R.drawable.redcircle));
                pryadi.setTag("R.drawable.redcircle");
            } else {
                pryadi.setBackground(getDrawable(R.drawable.circle_grey));
                pryadi.setTag("R.drawable.circle_grey");
            }


            // The first click arms a 3-second timer and later clicks in that window only flip the
            // icon. So addtoFav runs once per window, whatever the final icon state.
            if (isFlagf){
                isFlagf = false;
                new Handler().postDelayed(() -> {
                   addtoFav(pid);
                    isFlagf = true;
                }, 3000);
            }

        });

        nestedScrollView = findViewById(R.id.nestedScrollView3);
        pid = getIntent().getStringExtra("pid");
        rating.setOnClickListener(v -> {
            // Both the rating and review counters scroll the page to the y position of the
            // description text's bottom edge.
            nestedScrollView.smoothScrollTo(0, txtDescription.getBottom());
        });
        review.setOnClickListener(v -> {
            nestedScrollView.smoothScrollTo(0, txtDescription.getBottom());
        });

        Button shop = findViewById(R.id.button20);
        // Writes true under "v" in the "test" preferences, then brings the shop screen forward
        // with REORDER_TO_FRONT, reusing an existing instance if it is in the task, and closes
        // this one.
        shop.setOnClickListener(v -> {
            SharedPreferences.Editor editor = getSharedPreferences("test", MODE_PRIVATE).edit();
            editor.putBoolean("v", true);
            editor.apply();
            Intent intent = new Intent(getApplicationContext(), ShopActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        });

        FloatingActionButton floatingActionButton = findViewById(R.id.floatingActionButton7);
        floatingActionButton.setOnClickListener(v -> {
            startActivity(new Intent(ProductDetailsActivity.this, ShopSupport.class));
        });

        LinearLayout view1 = findViewById(R.id.showpop);
        // Opens the quantity popup. The arrow rotates only when flag is set, but the popup opens
        // on every click.
        view1.setOnClickListener(v -> {

            if (flag) {
                updown.animate().rotation(180).start();
                flag = false;

            }
            setPopupMenu1(view1);


        });

        LinearLayout writereview = findViewById(R.id.writeareview);
        writereview.setOnClickListener(v -> {
            // Opens the review form as a bottom sheet for the current product id.
            WriteAnReview writeAnReview = new WriteAnReview(pid);
            writeAnReview.show(getSupportFragmentManager(), "ModalBottomSheet");

        });
        // Sends whatever was typed, including empty text, as the pincode.
        availability.setOnClickListener(v -> {
            String getpincodeResponse = editpin.getText().toString();

            checkPincode("pincodescheck", getpincodeResponse);
        });


        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        // Running the fade on About at startup, together with the listener below, marks About as
        // the selected tab; it matches the About text shown by default.
        about.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                about.setBackground(getDrawable(R.drawable.tab_round));
                feature.setBackground(getDrawable(R.drawable.tab_round1));
                detail.setBackground(getDrawable(R.drawable.tab_round1));
                faq.setBackground(getDrawable(R.drawable.tab_round1));

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Each section tab swaps the description text at once and restyles the tabs when the fade
        // ends: the clicked tab gets tab_round and the other three get tab_round1.
        about.setOnClickListener(v -> {
            about.startAnimation(fadeOut);
            txtDescription.setText(Html.fromHtml("" + aboutw));
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    about.setBackground(getDrawable(R.drawable.tab_round));
                    feature.setBackground(getDrawable(R.drawable.tab_round1));
                    detail.setBackground(getDrawable(R.drawable.tab_round1));
                    faq.setBackground(getDrawable(R.drawable.tab_round1));

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });

        feature.setOnClickListener(v -> {
            feature.startAnimation(fadeOut);
            txtDescription.setText(Html.fromHtml("" + featursw));
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    feature.setBackground(getDrawable(R.drawable.tab_round));
                    detail.setBackground(getDrawable(R.drawable.tab_round1));
                    about.setBackground(getDrawable(R.drawable.tab_round1));
                    faq.setBackground(getDrawable(R.drawable.tab_round1));

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
        detail.setOnClickListener(v -> {
            detail.startAnimation(fadeOut);
            txtDescription.setText(Html.fromHtml("" + detailw));
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    detail.setBackground(getDrawable(R.drawable.tab_round));
                    feature.setBackground(getDrawable(R.drawable.tab_round1));
                    about.setBackground(getDrawable(R.drawable.tab_round1));
                    faq.setBackground(getDrawable(R.drawable.tab_round1));

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });

        faq.setOnClickListener(v -> {
            faq.startAnimation(fadeOut);
            txtDescription.setText(Html.fromHtml("" + faqw));
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    faq.setBackground(getDrawable(R.drawable.tab_round));
                    feature.setBackground(getDrawable(R.drawable.tab_round1));
                    detail.setBackground(getDrawable(R.drawable.tab_round1));
                    about.setBackground(getDrawable(R.drawable.tab_round1));

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });

        // Loads the product only when a connection is available; otherwise the screen stays as
        // laid out and just shows a toast.
        if (utility.isInternetAvailable(ProductDetailsActivity.this)) {
            if (!isLoading) {
                isLoading = true;
                getProductDetails("getProductDetails", page);
            }

        } else {
            Toast.makeText(ProductDetailsActivity.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a favourite request only when a Firebase user is signed in, identifying the user by
     * the "mobile" value in the "login" preferences. A toast with the server message appears only
     * on "Success". Failures and a null body are silently ignored.
     */
    private void addtoFav(String pid1) {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            SharedPreferences pref = getSharedPreferences("login", MODE_PRIVATE);
            String mobile = pref.getString("mobile", "");
            Call<ConnectWithUsApi> call1;
            call1 = API.getClient(utility.BASE_URL).setProductFav("favoriteProduct", mobile, pid1, utility.appid);

            call1.enqueue(new Callback<ConnectWithUsApi>() {
                @Override
                public void onResponse(Call<ConnectWithUsApi> call, retrofit2.Response<ConnectWithUsApi> response) {

                    try {
                        if (response.body().getStatus().equals("Success")) {
                            Toast.makeText(ProductDetailsActivity.this, "" + response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ignored) {
                    }


                }

                @Override
                public void onFailure(Call<ConnectWithUsApi> call, Throwable t1) {

                }
            });
        }
    }

    /**
     * Asks the server whether the pincode is deliverable. Status "Success" with message "Success"
     * shows district and state in green. Status "Success" with any other message shows that
     * message in the other colour. Any other status only hides the spinner.
     */
    private void checkPincode(String action, String enteredCode) {
        if (action.equals("pincodescheck")) {
            Call<PincodeDataItem> call1;
            pincodeBar.setVisibility(View.VISIBLE);
            call1 = API.getClient(utility.BASE_URL).checkPincode(action, enteredCode, utility.appid);

            call1.enqueue(new Callback<PincodeDataItem>() {
                @Override
                public void onResponse(Call<PincodeDataItem> call, retrofit2.Response<PincodeDataItem> response) {
                    try {
                        pincodeBar.setVisibility(View.INVISIBLE);
                        if (response.body().getStatus().equals("Success")) {
                            if (response.body().getMsg().equals("Success")) {

                                check.setText("Delivery Available : " + response.body().getDistrict() + ", " + response.body().getStateName());
                                check.setTextColor(getResources().getColor(R.color.darkgreen));
                                check.setVisibility(View.VISIBLE);

                            } else {

                                check.setText("" + response.body().getMsg());
                                check.setTextColor(getResources().getColor(R.color.home_active));
                                check.setVisibility(View.VISIBLE);
                            }
                        }


                    } catch (Exception e) {
                        Log.i("hhhhhhhyyyyyyy", "" + e);
                        pincodeBar.setVisibility(View.INVISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<PincodeDataItem> call, Throwable t1) {
                    pincodeBar.setVisibility(View.INVISIBLE);
                    Log.i("hhhhhhhyyyyyyy", "" + t1);
                }
            });
        }
    }

    /**
     * Fetches product details plus one page of reviews. The response branch depends on the page
     * field, not page1: page is still 1 only for the first load, which renders the whole screen.
     * Every later response appends reviews.
     */
    @SuppressLint("SetTextI18n")
    private void getProductDetails(String action, int page1) {
        if (action.equals("getProductDetails")) {
            Call<ProductDetailDataItem> call1;
            progressBar.setVisibility(View.VISIBLE);
            call1 = API.getClient(utility.BASE_URL).getProductDetails(action, pid, page1, utility.appid);
            call1.enqueue(new Callback<ProductDetailDataItem>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(Call<ProductDetailDataItem> call, retrofit2.Response<ProductDetailDataItem> response) {
                    try {
                        progressBar.setVisibility(View.INVISIBLE);
                        isLoading = false;

                        if (response.body().getStatus().equals("Success")) {

                            // First load: store products, recommendations and reviews, then render
                            // every section.
                            if (page == 1) {
                                nestedScrollView.setVisibility(View.VISIBLE);
                                products = response.body().getGetProducts();
                                recomendeds = response.body().getRecomended();
                                rateComments = response.body().getRatecomments();
                                title.setText("" + products.getpTitle());
                                rate.setText("" + response.body().getRatingaverage());
                                rating.setText(response.body().getRatingcount() + " Rating");
                                review.setText(response.body().getReviewcount() + " Review");

                                // Ten reviews per page. For example, 25 reviews gives 25/10+1 = 3
                                // pages, and page moves to 2 so that Load more asks for the second
                                // page next. A non-numeric count leaves totalpage at 1.
                                try {
                                    reviewcount = Integer.parseInt(response.body().getReviewcount());
                                    totalpage = (reviewcount / 10) + 1;
                                    if (totalpage > page) {
                                        page++;
                                    }

                                } catch (Exception ignored) {

                                }

                                price.setText("" + products.getSellingPrice());
                                mrp.setText("" + products.getMrp());
                                stock.setText("" + products.getStock() + " in Stock");
                                // The slider always gets the four image fields, in order.
                                SetSlider(products.getProductImage1(), products.getProductImage2(), products.getProductImage3(), products.getProductImage4());
                                SetRelativeItem(recomendeds);

                                // Discount from selling price and MRP, truncated by the int cast.
                                // For example, 400 against 500 gives (500-400)*100/500 = 20, so
                                // "20% Off". A price that does not parse throws and ends rendering
                                // here.
                                double dis = Double.parseDouble(response.body().getGetProducts().getSellingPrice());
                                double actual = Double.parseDouble(response.body().getGetProducts().getMrp());
                                int profitPercent = (int) ((actual - dis) * 100 / actual);

                                percent.setText(profitPercent + "% Off");
                                aboutw = response.body().getGetProducts().getAbout();
                                featursw = response.body().getGetProducts().getFeatures();
                                detailw = response.body().getGetProducts().getDetails();
                                faqw = response.body().getGetProducts().getFaq();
                                productMaxQuantity = response.body().getGetProducts().getProdmaxquantity();


                                txtDescription.setText(Html.fromHtml("" + aboutw));
                                // An empty average skips the star bar and the "Out of 5" text. Any
                                // other value must parse as a float.
                                if (!response.body().getRatingaverage().equals("")) {
                                    float rating = Float.parseFloat(response.body().getRatingaverage());
                                    ratingbarw.setRating(rating);
                                    ratingw.setText("" + rating + " Out of 5");

                                }
                                usercountw.setText("Based on " + response.body().getReviewcount() + " Review");

                                SetUserComment(rateComments);
                            } else {
                                rateComments.addAll(response.body().getRatecomments());
                                reviewAdop.notifyDataSetChanged();
                                if (totalpage >= page) {
                                    page++;
                                }
                            }

                        }

                    } catch (Exception e) {
                        progressBar.setVisibility(View.INVISIBLE);
                        isLoading = false;
                    }
                }

                @Override
                public void onFailure(Call<ProductDetailDataItem> call, Throwable t1) {
                    progressBar.setVisibility(View.INVISIBLE);
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Shows reviews in a vertical list and wires Load more. It requests the next page while
     * totalpage >= page; otherwise it hides itself.
     */
    private void SetUserComment(List<ProductDetailDataItem.RateComments> itemList1) {

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recy2.setLayoutManager(layoutManager);
        reviewAdop = new ReviewAdop(this, itemList1);
        recy2.setAdapter(reviewAdop);

        loadmore.setOnClickListener(v -> {
            if (totalpage >= page) {
                getProductDetails("getProductDetails", page);
            } else {
                loadmore.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows recommendations in a horizontal list; taps reach this activity's itemclickme2.
     */
    private void SetRelativeItem(List<ProductDetailDataItem.Recomended> itemList) {
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recy1.setLayoutManager(layoutManager);
        RelatedProduct myAdapter = new RelatedProduct(this, itemList);
        recy1.setAdapter(myAdapter);
        myAdapter.setClickListener(this);
    }

    /**
     * Builds four slider entries from the image URLs, in the order given, and sets up the pager.
     * Neighbouring pages stay visible because clipping is off.
     */
    private void SetSlider(String imageURL, String imageURL1, String imageURL2, String imageURL3) {

        listw = new ArrayList<>();

        Home_Data.banners items = new Home_Data.banners();
        items.setImgavatar(imageURL);
        listw.add(items);
        items = new Home_Data.banners();
        items.setImgavatar(imageURL1);
        listw.add(items);
        items = new Home_Data.banners();
        items.setImgavatar(imageURL2);
        listw.add(items);
        items = new Home_Data.banners();
        items.setImgavatar(imageURL3);
        listw.add(items);
        view2 = findViewById(R.id.view2);
        view2.setAdapter(new SliderAdop(listw, view2, this));
        view2.setClipToPadding(false);
        view2.setClipChildren(false);
        // Keeps up to three pages on each side attached, which covers all four images.
        view2.setOffscreenPageLimit(3);


        // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its over-scroll
        // removes the edge glow.
        view2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        TabLayout tabLayout = findViewById(R.id.tab);

        // Creates one untitled tab per page and keeps it in step with the pager.
        new TabLayoutMediator(tabLayout, view2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

            }
        }).attach();
        // Every page change, manual or automatic, cancels the pending advance and schedules a new
        // one in 5 seconds, so a manual swipe restarts the timer.
        view2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                sliderHandler.removeCallbacks(sliderRunnable);
                sliderHandler.postDelayed(sliderRunnable, 5000);
            }
        });

    }

    /**
     * Reads the cart row count in the background and shows the returned string in the badge.
     */
    private void updateItemCount() {
        AppDatabase db = Room.databaseBuilder(this.getApplicationContext(),
                AppDatabase.class, "cartitem").build();
        new GetAllCount(new AddCartItem.ContactListenner() {
            @Override
            public void onEnd(String count) {

                itemCount.setText(""+count);
            }

            @Override
            public void onStart() {

            }
        }).execute(db);
    }

    /**
     * Single-method callback for a cart click.
     */
    public interface CartTab {
        public void cartClick();
    }
}
