/*
 * Feeds a RecyclerView with product cards from a list of HomeDataItem.LatestProduct, each card
 * showing the product title and its first image. Rows are inflated in onCreateViewHolder, and
 * their views are looked up once in MyViewHolder. onBindViewHolder fills the views and forwards a
 * tap on the card layout to the ItemClickListener registered through setClickListener, passing the
 * position the row was bound at. A null list yields an empty list rather than an error.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.HomeDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewProductAdop extends RecyclerView.Adapter<NewProductAdop.MyViewHolder> {
    private Context mContext;
    private List<HomeDataItem.LatestProduct> item_list;
    private ItemClickListener clickListener;
    private int check_fav = 0;

    public NewProductAdop(Context mContext, List<HomeDataItem.LatestProduct> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_product_new, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            HomeDataItem.LatestProduct item = item_list.get(position);
            holder.txt1.setText("" + item.getpTitle());
            // Picasso loads the image asynchronously from BASE_URL joined to the product's
            // relative image path, showing the logo drawable until it arrives or if it fails.
            // Calling into again on a recycled holder replaces the earlier request for that
            // ImageView.
            Picasso.get()
                    .load(utility.BASE_URL + item.getProductImage1())
                    .placeholder(R.drawable.logos)
                    .into(holder.img);

            // No tap is forwarded until setClickListener has been called; the listener is read at
            // click time, not at bind time.
            holder.lin.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.itemclickme2New(v, position);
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
        public void itemclickme2New(View view, int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt1;
        private LinearLayout lin;
        private ImageView img;
        private ImageView likebut;

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);
            lin = itemView.findViewById(R.id.linearLayout40);
            img = itemView.findViewById(R.id.imageView103);
            txt1 = itemView.findViewById(R.id.textView105);
        }
    }
}
