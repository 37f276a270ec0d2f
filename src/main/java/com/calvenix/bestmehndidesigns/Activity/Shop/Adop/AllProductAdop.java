/*
 * Renders shop products as cards with title, selling price, MRP, stock, a discount percentage and
 * an image loaded from the server. Each bind reads one HomeDataItem.AllProduct and computes the
 * discount from its two price strings. It then loads the image with Picasso, using
 * utility.BASE_URL as the prefix, and wires a tap on the card to the host's itemclickme2All
 * callback with the bound position.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.HomeDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllProductAdop extends RecyclerView.Adapter<AllProductAdop.MyViewHolder> {

    private  List<HomeDataItem.AllProduct> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;

    public AllProductAdop(Context mContext, List<HomeDataItem.AllProduct> item_list){
        this.mContext = mContext;
        this.item_list = item_list;


    }

    @Override
    public AllProductAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.shop_product,parent,false);
        return new AllProductAdop.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, final int position) {
        try {
            final HomeDataItem.AllProduct list = item_list.get(position);

            // Title and selling price are set to black on every bind that reaches this point, so
            // recycled cards end up with the same colour.
            holder.txt1.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.txt2.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.txt1.setText(""+list.getpTitle());
            holder.txt2.setText(""+list.getSellingPrice());
            holder.txt3.setText(""+list.getMrp());
            holder.txt6.setText(""+list.getStock());
            // Both prices arrive as strings. A non-numeric value throws here and the catch below
            // logs it, so the discount, image and click listener are not set in that bind.
            double sp = Double.parseDouble(list.getSellingPrice());
            double mrp = Double.parseDouble(list.getMrp());

            // The discount is the drop from MRP as a percentage of MRP: a selling price of 75 and
            // an MRP of 90 give (15 * 100) / 90 = 16.67.
            double off = ((mrp - sp) *100)/mrp;

            // The int cast truncates toward zero, so 16.67 shows as "16% Off". A selling price
            // above MRP gives a negative figure, and an MRP of 0 makes the double division yield
            // infinity or NaN instead of throwing.
            holder.txt4.setText((int)off+"% Off");

            String imgurl = utility.BASE_URL+list.getProductImage1();
            // Picasso shows the bundled logo drawable while the image downloads.
            Picasso.get().load(imgurl).placeholder(R.drawable.logos).into(holder.img);

            holder.lin.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.itemclickme2All(view, position);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        if(item_list!=null){
        return item_list.size();}
        else{
            return 0;
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt1,txt2,txt3,txt4,txt5,txt6;
        private ImageView img,likebut;
        private LinearLayout lin;
        public MyViewHolder ( View view){
            super(view);

            lin = view.findViewById(R.id.linearLayout40);
            img = view.findViewById(R.id.imageView103);
            txt1 = view.findViewById(R.id.textView105);
            txt2 = view.findViewById(R.id.textView107);
            txt3 = view.findViewById(R.id.textView108);
            txt4 = view.findViewById(R.id.textView109);
            txt5 = view.findViewById(R.id.textView110);
            txt6 = view.findViewById(R.id.textView182);

        }
    }

    public interface ItemClickListener {
        public void itemclickme2All(View view, int position);
    }
}
