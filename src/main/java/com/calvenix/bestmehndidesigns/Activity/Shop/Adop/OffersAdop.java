/*
 * Lists shop promotions in a RecyclerView: each row from a ShopOfferDataItem.ShopPromotion shows
 * the offer title, its promo code and a sentence built from the discount percentage and minimum
 * purchase amount. onBindViewHolder fills the row and wires only the apply text view, not the
 * whole row, to the ItemClickListener set via setClickListener. The position it passes indexes the
 * same list given to the constructor.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.ShopOfferDataItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class OffersAdop extends RecyclerView.Adapter<OffersAdop.MyViewHolder> {
    private Context mContext;
    private List<ShopOfferDataItem.ShopPromotion> item_list;
    private ItemClickListener clickListener;
    private int check_fav = 0;

    public OffersAdop(Context mContext, List<ShopOfferDataItem.ShopPromotion> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public OffersAdop.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_item, parent, false);
        return new OffersAdop.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OffersAdop.MyViewHolder holder, int position) {
        try {
            ShopOfferDataItem.ShopPromotion item = item_list.get(position);
            // Title and code are passed straight to setText, so a null there shows as empty text
            // rather than the word "null".
            holder.title.setText(item.getTitle());
            holder.code.setText(item.getPromoCode());
            // Builds the discount line from two fields, e.g. percentage 10 and minimum amount 500
            // give "10% discount on Minimum purchase of ₹500"; both values are printed as
            // returned, with no number formatting.
            holder.percent.setText("" + item.getPercentage() + "% discount on Minimum purchase of ₹" + item.getMinAmount());
            // Only the apply view reacts to taps through this adapter; with no listener set, taps
            // on it do nothing.
            holder.apply.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.itemclickme2(v, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (item_list != null) {
            return item_list.size();
        } else {
            return 0;
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void itemclickme2(View view, int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title, code, percent;
        private TextView apply;

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);
            title = itemView.findViewById(R.id.textView203);
            code = itemView.findViewById(R.id.textView204);
            percent = itemView.findViewById(R.id.textView105);
            apply = itemView.findViewById(R.id.textView205);
        }
    }
}
