/*
 * Binds the products of a product listing into rows showing title, selling price, MRP, stock
 * count, discount percentage and a product image. Each bind reads one AllItemDataItem.AllProducts
 * and derives the discount from its price strings. It loads the image through Picasso from
 * utility.BASE_URL plus the product's first image path, and forwards a row tap to itemclickme2
 * with the bound position.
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

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.AllItemDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllViewAdop extends RecyclerView.Adapter<AllViewAdop.MyViewHolder> {

    private  List<AllItemDataItem.AllProducts> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;

    public AllViewAdop(Context mContext, List<AllItemDataItem.AllProducts> item_list){
        this.mContext = mContext;
        this.item_list = item_list;


    }

    @Override
    public AllViewAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.shopsearch_item,parent,false);
        return new AllViewAdop.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, final int position) {
        try {
            final AllItemDataItem.AllProducts list = item_list.get(position);
            holder.title.setText(""+list.getpTitle());
            holder.selp.setText(""+list.getSellingPrice());
            holder.mrp.setText(""+list.getMrp());
            // Stock is shown with a suffix, so a stock of 5 reads "5 In Stock".
            holder.stock.setText(list.getStock()+" In Stock");
            // A price string that does not parse throws here and skips the rest of the bind,
            // leaving the discount, image and tap handler unset for this row.
            double sp = Double.parseDouble(list.getSellingPrice());
            double mrp = Double.parseDouble(list.getMrp());
            // Example: a selling price of 80 and an MRP of 100 give ((100 - 80) * 100) / 100 =
            // 20.0, displayed as "20% Off"; the int cast drops any fraction.
            double off = ((mrp - sp) *100)/mrp;
            holder.percent.setText((int)off+"% Off");
            String imgurl = utility.BASE_URL+list.getProductImage1();

            Picasso.get().load(imgurl).placeholder(R.drawable.logos).into(holder.img);

            // The lambda captures position from this bind, so the host receives the index the row
            // had when it was last bound.
            holder.lin.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.itemclickme2(view, position);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows.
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
        private TextView title,selp,mrp,percent,stock;
        private ImageView img;
        private LinearLayout lin;
        public MyViewHolder ( View view){
            super(view);

            lin = view.findViewById(R.id.linearLayout40);
            img = view.findViewById(R.id.imageView103);
            title = view.findViewById(R.id.textView105);
            selp = view.findViewById(R.id.textView107);
            mrp = view.findViewById(R.id.textView266);
            percent = view.findViewById(R.id.textView109);
            stock = view.findViewById(R.id.textView265);

        }
    }

    public interface ItemClickListener {
        public void itemclickme2(View view, int position);
    }
}
