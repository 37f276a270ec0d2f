/*
 * Shows priority products from HomeDataItem as cards in a RecyclerView with title, selling price,
 * MRP, stock count, a computed discount label and the first product image. onBindViewHolder reads
 * one item and writes its text fields. It then derives the percent off from the two price strings,
 * starts a Picasso load and wires the card tap to the ItemClickListener set through
 * setClickListener. The prices are parsed only for the discount; the raw strings are what is
 * shown.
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

public class ProductAdop extends RecyclerView.Adapter<ProductAdop.MyViewHolder> {
    private Context mContext;
    private List<HomeDataItem.PriorityProduct> item_list;
    private ItemClickListener clickListener;
    private int check_fav = 0;

    public ProductAdop(Context mContext, List<HomeDataItem.PriorityProduct> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_product, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            HomeDataItem.PriorityProduct item = item_list.get(position);
            // Title and price colours are set on every bind, so a recycled holder always shows
            // them in black.
            holder.txt1.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.txt2.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.txt1.setText("" + item.getpTitle());
            holder.txt2.setText("" + item.getSellingPrice());
            holder.txt3.setText("" + item.getMrp());
            holder.txt6.setText("" + item.getStock());
            // Both prices must parse as numbers; a null or non-numeric string throws, and the
            // catch below then skips the discount, image and click wiring for this row.
            double sp = Double.parseDouble(item.getSellingPrice());
            double mrp = Double.parseDouble(item.getMrp());
            // The discount is (mrp - sp) * 100 / mrp truncated toward zero by the int cast. For
            // example, mrp 300 and sp 199 give 101 * 100 / 300 = 33.67, shown as "33% Off"; a
            // selling price above MRP gives a negative figure.
            holder.txt4.setText("" + (int) (((mrp - sp) * 100) / mrp) + "% Off");

            Picasso.get()
                    .load(utility.BASE_URL + item.getProductImage1())
                    .placeholder(R.drawable.logos)
                    .into(holder.img);

            // The tap reports the position captured at bind time to whatever listener is set when
            // the tap happens.
            holder.lin.setOnClickListener(v -> {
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
        private TextView txt1, txt2, txt3, txt4, txt5, txt6;
        private LinearLayout lin;
        private ImageView img;
        private ImageView likebut;

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);
            lin = itemView.findViewById(R.id.linearLayout40);
            img = itemView.findViewById(R.id.imageView103);
            txt1 = itemView.findViewById(R.id.textView105);
            txt2 = itemView.findViewById(R.id.textView107);
            txt3 = itemView.findViewById(R.id.textView108);
            txt4 = itemView.findViewById(R.id.textView109);
            txt5 = itemView.findViewById(R.id.textView110);
            txt6 = itemView.findViewById(R.id.textView182);
        }
    }
}
