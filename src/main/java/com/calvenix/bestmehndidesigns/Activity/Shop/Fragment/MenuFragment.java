/*
 * Builds a fixed four-entry shop menu (orders, wishlist, addresses, contact) inside the cart
 * layout and opens a screen for the tapped entry. The order in which onCreateView appends entries
 * decides which screen each position opens, so itemclickme2's position checks must follow that
 * order. A boolean in the "lang" preferences picks between two sets of string resources for titles
 * and subtitles. The wishlist entry opens only when FirebaseAuth has a signed-in user.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.MenuAdopter;
import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.ProductAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.MenuItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.OrderPlaced;
import com.calvenix.bestmehndidesigns.Activity.Shop.ShopAddreshListing;
import com.calvenix.bestmehndidesigns.Activity.Shop.ShopSupport;
import com.calvenix.bestmehndidesigns.Activity.Shop.ShopViewAllPProduct;
import com.calvenix.bestmehndidesigns.R;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,  ProductAdop.ItemClickListener, MenuAdopter.ItemClickListener {
    private SwipeRefreshLayout refreshlayout;
    private RecyclerView recy3;
    private ProgressBar progressBar;
    private boolean isLoading = false;
    private NestedScrollView ns;
    /**
     * Created once with the fragment; onCreateView appends to it without clearing it first.
     */
    private List<MenuItem> category=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cart_fragment, container, false);
        ns=v.findViewById(R.id.ns);
        progressBar = v.findViewById(R.id.load_video17);
        refreshlayout=v.findViewById(R.id.refreshlayout);
        recy3=v.findViewById(R.id.recy3);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setRefreshing(false);
        // The menu reuses the cart layout, so the block with id linearLayout41 is hidden here.
        LinearLayout ll=v.findViewById(R.id.linearLayout41);
        ll.setVisibility(View.GONE);
        // A missing "flag" reads as false and picks the first set of strings; true picks the
        // resources whose names end in "e".
        SharedPreferences prefs = getContext().getSharedPreferences("lang",0);
        boolean ischanged = prefs.getBoolean("flag", false);
        if (!ischanged){
            MenuItem item1= new MenuItem();
            item1.setTitle(getString(R.string.shopyourorder));
            item1.setSubtitle(getString(R.string.shopyourorder1));
            item1.setImg(R.drawable.order);
            category.add(item1);
            MenuItem item2= new MenuItem();
            item2.setTitle(getString(R.string.shopwishlist));
            item2.setSubtitle(getString(R.string.shopwishlist1));
            item2.setImg(R.drawable.wishlist);
            category.add(item2);
            MenuItem item3= new MenuItem();
            item3.setTitle(getString(R.string.shopyouraddress));
            item3.setSubtitle(getString(R.string.shopyouraddress1));
            item3.setImg(R.drawable.adress);
            category.add(item3);
            MenuItem item4= new MenuItem();
            item4.setTitle(getString(R.string.shopcontactus));
            item4.setSubtitle(getString(R.string.shopcontactus1));
            item4.setImg(R.drawable.contact);
            category.add(item4);
        }else {
            MenuItem item1= new MenuItem();
            item1.setTitle(getString(R.string.shopyourordere));
            item1.setSubtitle(getString(R.string.shopyourorder1e));
            item1.setImg(R.drawable.order);
            category.add(item1);
            MenuItem item2= new MenuItem();
            item2.setTitle(getString(R.string.shopwishliste));
            item2.setSubtitle(getString(R.string.shopwishlist1e));
            item2.setImg(R.drawable.wishlist);
            category.add(item2);
            MenuItem item3= new MenuItem();
            item3.setTitle(getString(R.string.shopyouraddresse));
            item3.setSubtitle(getString(R.string.shopyouraddress1e));
            item3.setImg(R.drawable.adress);
            category.add(item3);
            MenuItem item4= new MenuItem();
            item4.setTitle(getString(R.string.shopcontactuse));
            item4.setSubtitle(getString(R.string.shopcontactus1e));
            item4.setImg(R.drawable.contact);
            category.add(item4);
        }



        // One column in a vertical grid gives a plain top-to-bottom list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),1, GridLayoutManager.VERTICAL,false);
        recy3.setLayoutManager(gridLayoutManager);
        MenuAdopter adopter=new MenuAdopter(getContext(),category);
        recy3.setAdapter(adopter);
        adopter.setClickListener(this);

        recy3.setVisibility(View.VISIBLE);
        return v;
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
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once, since the menu has nothing to reload.
        refreshlayout.setRefreshing(false);
    }

    /**
     * Positions 0, 2 and 3 pass the tapped entry's title as "title"; position 1 sends a fixed
     * title instead; any other position does nothing.
     */
    @Override
    public void itemclickme2(View view, int position) {
        if (position==0){
            Intent i=new Intent(getContext(), OrderPlaced.class);
            i.putExtra("title",category.get(position).getTitle());
            startActivity(i);
        }else if (position==1){
            final FirebaseAuth auth;
            auth=FirebaseAuth.getInstance();
            // Without a signed-in user the wishlist tap does nothing.
            if (auth.getCurrentUser()!=null){
                SharedPreferences preferences=getActivity().getSharedPreferences("login",0);
                // The stored mobile number is used as the catid for the favourites listing; it is
                // empty when nothing was saved under "login".
                String userid=preferences.getString("mobile", "");
                Intent i=new Intent(getContext(), ShopViewAllPProduct.class);
                i.putExtra("title","Your Favourite");
                i.putExtra("catid",userid);
                i.putExtra("action","listofFavorite");
                startActivity(i);
            }
        }else if (position==2){
            Intent i=new Intent(getContext(), ShopAddreshListing.class);
            i.putExtra("title",category.get(position).getTitle());
            startActivity(i);
        }else if (position==3){
            Intent i=new Intent(getContext(), ShopSupport.class);
            i.putExtra("title",category.get(position).getTitle());
            startActivity(i);
        }
    }
}
