/*
 * Shows the products of one order as a RecyclerView of images, one row per
 * OrderStatusDataItem.ProductOrder. onCreateViewHolder inflates the order list item layout, and
 * MyViewHolder finds the layout and image views. onBindViewHolder loads each product's first image
 * through Picasso and sets nothing else on the row.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Adop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.OrderStatusDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderItemAdopList extends RecyclerView.Adapter<OrderItemAdopList.MyViewHolder> {
    private Context mContext;
    private List<OrderStatusDataItem.ProductOrder> item_list;
    private OrderItemAdopList.ItemClickListener clickListener;
    private int check_fav = 0;


    /**
     * The list reference is kept as given; a null list gives zero rows through getItemCount.
     */
    public OrderItemAdopList(Context mContext, List<OrderStatusDataItem.ProductOrder> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull

    @Override
    public OrderItemAdopList.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_listitem, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull OrderItemAdopList.MyViewHolder holder, int position) {
        try {
            OrderStatusDataItem.ProductOrder item = item_list.get(position);
            // The image URL is BASE_URL followed by the product's relative path; the logo drawable
            // is shown while loading and stays if loading fails. A failure before the request,
            // such as an index outside the list, is only printed.
            Picasso.get()
                    .load(utility.BASE_URL + item.getProductImage1())
                    .placeholder(R.drawable.logos)
                    .into(holder.img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the adapter be attached before data arrives, and
        // RecyclerView then calls onBindViewHolder for no rows.
        if (item_list != null) {
            return item_list.size();
        } else {
            return 0;
        }
    }

    public void setClickListener(OrderItemAdopList.ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void itemclickme2All(View view, int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt1, txt2, txt3, txt4, txt5, txt6;
        private LinearLayout lin;
        private ImageView img;
        private ImageView likebut;

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);
            // Each view is found once when the holder is created and reused on every rebind, so
            // binding a recycled row does no view searches.
            lin = itemView.findViewById(R.id.linearLayout40);
            img = itemView.findViewById(R.id.imageView104);

        }
    }
}
