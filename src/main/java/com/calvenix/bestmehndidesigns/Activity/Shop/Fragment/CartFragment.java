/*
 * Shows the rows stored in a Room cart database with their grand total, and hands the cart to
 * checkout. onResume reloads every row through GetAllData, builds the list adapter and sums
 * quantity times price for each row. Adapter clicks come back to itemclickme2, which either
 * removes a row by pid or updates its quantity, then reloads the rows and recomputes the total.
 * The category field holds the last loaded rows and is shared by the checkout button and the click
 * handler, so a click position indexes into it. The database handle is built on first use and
 * closed in onDestroy.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.CartAdopter;
import com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod.AddCartItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod.GetAllData;
import com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod.RemoveDataPid;
import com.calvenix.bestmehndidesigns.Activity.Shop.AshyncMethod.UpdateQuantitybypid;
import com.calvenix.bestmehndidesigns.Activity.Shop.CheckOutActivity;
import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemEntity;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class CartFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CartAdopter.ItemClickListener {
    
    private SwipeRefreshLayout refreshlayout;
    private RecyclerView recy3;
    private ProgressBar progressBar;
    private boolean isLoading = false;
    private NestedScrollView ns;
    private CartAdopter adop11pw;
    private ImageView imgNoData;
    private TextView gTotal;
    /**
     * Last rows loaded from the database, in adapter order; it stays null until a load returns at
     * least one row, and positions from adapter clicks are looked up in it.
     */
    private List<CartItemEntity> category;
    private AppDatabase cartDb;

    /**
     * Builds the database named "cartitem" from the application context on first call and reuses
     * it until onDestroy closes it; getActivity() must be non-null, so call it only while the
     * fragment is attached.
     */
    private AppDatabase getCartDb() {
        if (cartDb == null) {
            cartDb = Room.databaseBuilder(getActivity().getApplicationContext(),
                    AppDatabase.class, "cartitem").build();
        }
        return cartDb;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cart_fragment, container, false);
        ns = v.findViewById(R.id.ns);
        progressBar = v.findViewById(R.id.load_video17);
        refreshlayout = v.findViewById(R.id.refreshlayout);
        recy3 = v.findViewById(R.id.recy3);
        gTotal = v.findViewById(R.id.textView211);
        imgNoData = v.findViewById(R.id.imageView233);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setRefreshing(false);
        Button bt = v.findViewById(R.id.button20);
        bt.setOnClickListener(v1 -> {
            // Besides having nothing to send, an empty list would leave both strings empty, and
            // substring(0, -1) below would throw.
            if (category == null || category.isEmpty()) {
                return;
            }

            String spid = "";
            String sprice = "";

            // Both strings follow the same row order, so pids 7 and 9 with quantities 2 and 1 give
            // "7,9," and "2,1,", trimmed to "7,9" and "2,1" below.
            for (CartItemEntity data : category) {
                spid += data.getPid() + ",";
                sprice += data.getQuantity() + ",";
            }
            spid = spid.substring(0, spid.length() - 1);
            sprice = sprice.substring(0, sprice.length() - 1);

            Intent i = new Intent(getContext(), CheckOutActivity.class);
            // The amount is the total's displayed text, so it carries whatever format the last
            // reload wrote into gTotal.
            i.putExtra("amount", gTotal.getText().toString());
            i.putExtra("productid", spid);
            i.putExtra("productquantity", sprice);
            startActivity(i);

        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up rows added or changed while this fragment was not
        // shown.
        AppDatabase db = getCartDb();
        new GetAllData(new GetAllData.ContactListenner() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(String st, List<CartItemEntity> empInfoList) {

                // Only a non-empty result replaces category; on an empty one the previous list is
                // kept.
                if (empInfoList.size() > 0) {
                    category = empInfoList;
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
                    recy3.setLayoutManager(gridLayoutManager);
                    adop11pw = new CartAdopter(getContext(), category);
                    recy3.setAdapter(adop11pw);
                    adop11pw.setClickListener(CartFragment.this);
                    // Each row adds quantity times unit price, e.g. 2 × 150.5 + 1 × 99 = 400.0,
                    // shown as "400.00"; non-numeric text in either field throws
                    // NumberFormatException.
                    float gamount = 0;
                    for (CartItemEntity data : category) {
                        gamount += Integer.parseInt(data.getQuantity()) * Float.parseFloat(data.getSprice());
                    }

                    gTotal.setText("" + String.format("%.2f", (gamount)));
                    imgNoData.setVisibility(View.GONE);
                    recy3.setVisibility(View.VISIBLE);
                } else {
                    imgNoData.setVisibility(View.VISIBLE);
                    recy3.setVisibility(View.GONE);
                    gTotal.setText("0:00");
                }


            }

        }).execute(db);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cartDb != null) {
            cartDb.close();
            cartDb = null;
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
     * Stops the spinner without reloading; rows are reloaded only in onResume and after adapter
     * clicks.
     */
    @Override
    public void onRefresh() {
        refreshlayout.setRefreshing(false);
    }


    /**
     * A ty of 0 removes the clicked row; any other value goes as text to UpdateQuantitybypid with
     * the row's pid. The pid is read from category when the task is created, so position must
     * still match the loaded list.
     */
    @Override
    public void itemclickme2(View view, int position, int ty) {
        AppDatabase db = getCartDb();

        if (ty == 0) {
            new RemoveDataPid(new AddCartItem.ContactListenner() {
                @Override
                public void onStart() {

                }

                @Override
                public void onEnd(String st) {
                    // The list is reloaded only when the remove task reports "1".
                    if (st.equals("1")) {
                        new GetAllData(new GetAllData.ContactListenner() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEnd(String st, List<CartItemEntity> empInfoList) {
                                // Here category is replaced even by an empty result and a new
                                // adapter is set so the removed row disappears; the total is
                                // written by float concatenation, e.g. "400.0", not with two
                                // decimals.
                                category = empInfoList;
                                adop11pw = new CartAdopter(getContext(), category);
                                recy3.setAdapter(adop11pw);
                                adop11pw.setClickListener(CartFragment.this);
                                float gamount = 0;
                                for (CartItemEntity data : category) {
                                    gamount += Integer.parseInt(data.getQuantity()) * Float.parseFloat(data.getSprice());

                                }
                                gTotal.setText("" + gamount);

                            }

                        }).execute(db);
                    }
                }

            }).execute(db, category.get(position).getPid());
        } else {
            new UpdateQuantitybypid(new AddCartItem.ContactListenner() {
                @Override
                public void onStart() {

                }

                @Override
                public void onEnd(String st) {
                    // The update path reloads whatever st is, keeps the current adapter and only
                    // recomputes the total.
                    new GetAllData(new GetAllData.ContactListenner() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onEnd(String st, List<CartItemEntity> empInfoList) {
                            category = empInfoList;
                            float gamount = 0;
                            for (CartItemEntity data : category) {
                                gamount += Integer.parseInt(data.getQuantity()) * Float.parseFloat(data.getSprice());

                            }

                            gTotal.setText("" + String.format("%.2f", (gamount)));
                        }

                    }).execute(db);

                }

            }).execute(db, category.get(position).getPid(), ty + "");
        }
    }
}
