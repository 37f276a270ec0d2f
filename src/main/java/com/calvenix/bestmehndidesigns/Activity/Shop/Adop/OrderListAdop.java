/*
 * Lists a user's orders in a RecyclerView, one row per OrderListDataItem.UserOrder showing its
 * order number, date and shipping status as text. onCreateViewHolder inflates the row, and
 * MyViewHolder caches its views. onBindViewHolder fills the views for a position and forwards a
 * tap on the row layout to the ItemClickListener given to setClickListener. Text is prefixed with
 * fixed labels, so an order number of 1042 shows as "Order No: 1042".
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

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.OrderListDataItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class OrderListAdop extends RecyclerView.Adapter<OrderListAdop.MyViewHolder> {
    private Context mContext;
    private List<OrderListDataItem.UserOrder> item_list;
    private ItemClickListener clickListener;
    private int check_fav = 0;


    public OrderListAdop(Context mContext, List<OrderListDataItem.UserOrder> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_orderlist_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            OrderListDataItem.UserOrder item = item_list.get(position);
            // The holder's txt1, txt2 and txt3 hold the order number, status and date
            // respectively, matching the view ids assigned in MyViewHolder.
            holder.txt1.setText("Order No: " + item.getOrderNo());
            holder.txt3.setText("Date: " + item.getDate_time());
            holder.txt2.setText("" + item.getShipStatus());
            // position is captured when the row is bound; the listener is looked up at tap time,
            // so one registered later still gets taps.
            holder.lin.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.itemclickme2(v, position);
                }
            });
        } catch (Exception e) {
            // Any failure while binding is printed and leaves the rest of this row as the recycled
            // holder last showed it.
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
        private TextView txt1, txt2, txt3;
        private LinearLayout lin;
        private ImageView img;

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);
            lin = itemView.findViewById(R.id.linearLayout40);
            img = itemView.findViewById(R.id.imageView103);
            txt1 = itemView.findViewById(R.id.textView105);
            txt2 = itemView.findViewById(R.id.textView220);
            txt3 = itemView.findViewById(R.id.textView279);
        }
    }
}
