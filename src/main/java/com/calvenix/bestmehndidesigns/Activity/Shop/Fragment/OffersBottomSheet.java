/*
 * Fetches store offers through Retrofit and lets the user pick one in a bottom sheet. onCreateView
 * starts the request, and onResponse fills the list and registers the sheet as its click listener.
 * A click passes the offer's percentage and promo code to OffersCallback and closes the sheet only
 * when the price given as sp is above the offer's minimum amount. The three-argument constructor
 * supplies the callback, price and context; the no-argument one leaves them null, so clicks are
 * then ignored.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Adop.OffersAdop;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.ShopOfferDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.APIInterface;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersBottomSheet extends BottomSheetDialogFragment implements OffersAdop.ItemClickListener {

    private RecyclerView recy;
    private ProgressBar progressBar;
    /**
     * Empty until a response arrives; replaced by the response's promotion list, which click
     * positions index into.
     */
    List<ShopOfferDataItem.ShopPromotion> category=new ArrayList<>();
    private OffersCallback profileEditCallBack;
    private static Dialog dialog;
    /**
     * Price text parsed on every click; it must hold a number or parseFloat throws.
     */
    private String sp;
    private Context ctx;

    public interface OffersCallback {
        public void callBackMethod(String offer,String promo);
    }

    public OffersBottomSheet(OffersCallback profileEditCallBack,String sp,Context ctx) {
        this.profileEditCallBack = profileEditCallBack;
        this.sp=sp;
        this.ctx=ctx;
    }

    /**
     * Fragments recreated by the system come back through this constructor, leaving the callback
     * null so itemclickme2 does nothing.
     */
    public OffersBottomSheet() {

    }

    @Override
    public void itemclickme2(View view, int position) {
        if(profileEditCallBack!=null){
            float  price=Float.parseFloat(sp);
            float idelprice=Float.parseFloat(category.get(position).getMinAmount());
            // The check is strict: a price of "500" against a minimum of "500" shows the toast,
            // while "500.5" applies the offer.
            if (price>idelprice){
                profileEditCallBack.callBackMethod(category.get(position).getPercentage(),category.get(position).getPromoCode());
                dismiss();
            }else {
                Toast.makeText(ctx, "This offer is applied with min amount of "+idelprice, Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Sets the material sheet container's height to MATCH_PARENT so the sheet can take the
            // full window height.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            int windowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = windowHeight;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offers_layout, container, false);
        recy=view.findViewById(R.id.recy);
        ImageView img= (ImageView) view.findViewById(R.id.imageView108);
        progressBar = view.findViewById(R.id.load_video30);
        img.setOnClickListener(v -> dismiss());
        getData("storeoffers");
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    /**
     * Shows the spinner, sends the action with the app id, and hides the spinner on success, on a
     * thrown exception and on failure.
     */
    private void getData(String action) {
        progressBar.setVisibility(View.VISIBLE);

        APIInterface retroInstance = API.getClient(utility.BASE_URL);
        Call<ShopOfferDataItem> userCall = retroInstance.getOfferList(action, utility.appid);
        userCall.enqueue(new Callback<ShopOfferDataItem>() {

            @Override
            public void onResponse(Call<ShopOfferDataItem> call, Response<ShopOfferDataItem> response) {

                // A null body or status throws here and is caught, leaving no adapter set.
                try {
                    progressBar.setVisibility(View.GONE);

                    category = response.body().getShopPromotions();
                    // The list is assigned before this check, but an adapter is set only when the
                    // status is exactly "Success".
                    if (response.body().getStatus().equals("Success")) {
                        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                        recy.setLayoutManager(manager);
                        OffersAdop adop = new OffersAdop(getContext(), category);
                        recy.setAdapter(adop);
                        adop.setClickListener(OffersBottomSheet.this);
                    }

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<ShopOfferDataItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);

            }
        });

    }


}
