/*
 * Binds a list of products to rows of the shopsearch_item layout, showing title, selling price,
 * MRP, stock and a computed discount, and loads the product's first image with Picasso from
 * utility.BASE_URL plus its image path. Row taps go, with the row's adapter position, to a
 * listener registered through setClickListener. The listener field is read when a tap happens, so
 * it may be set before or after rows are bound.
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

public class SearchAdopter extends RecyclerView.Adapter<SearchAdopter.MyViewHolder> {
    private  ItemClickListener clickListener;
    private int check_fav;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<AllItemDataItem.AllProducts> item_list;
    private  Context mContext;

    public SearchAdopter(Context mContext, List<AllItemDataItem.AllProducts> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;

    }

    @Override
    public SearchAdopter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopsearch_item, parent, false);

        return new SearchAdopter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SearchAdopter.MyViewHolder holder, final int position) {

        try {
            // Any exception while binding is caught below, including a price that
            // Double.parseDouble cannot read. Text set before the failure stays, but the later
            // fields, the image and the click handler keep whatever the recycled view held before.
            AllItemDataItem.AllProducts allproducts = item_list.get(position);

            holder.title.setText("" + allproducts.getpTitle());
            holder.selp.setText(""+allproducts.getSellingPrice());
            holder.mrp.setText(""+allproducts.getMrp());
            holder.stock.setText(allproducts.getStock()+" In Stock");

            double sell=Double.parseDouble(allproducts.getSellingPrice());
            double mrp=Double.parseDouble(allproducts.getMrp());
            // Discount is the saving as a percent of MRP: MRP 500 and selling price 400 give (100
            // * 100) / 500 = 20, shown as "20% Off". The int cast truncates, so MRP 300 and price
            // 200 give 33.33, shown as 33.
            double discount=((mrp-sell)*100)/mrp;
            holder.percent.setText((int)discount+"% Off");

            // The placeholder drawable is shown until the download finishes.
            Picasso.get().load(utility.BASE_URL + allproducts.getProductImage1()).placeholder(R.drawable.logos).into(holder.img);

            holder.lin.setOnClickListener(view -> {
                // The position captured at bind time is passed on; it is not re-read when the tap
                // happens.
                if (clickListener != null) clickListener.itemclickme2(view, position);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (this.item_list != null) return this.item_list.size();
        else return 0;
    }

    /**
     * Looks up the row's views once per holder so that each bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin;
        private ImageView img;
        private TextView title,selp,mrp,percent,stock;

        public MyViewHolder(View view) {
            super(view);
            lin = (LinearLayout) view.findViewById(R.id.linearLayout40);
            img = (ImageView) view.findViewById(R.id.imageView103);
            title = (TextView) view.findViewById(R.id.textView105);
            selp= (TextView) view.findViewById(R.id.textView107);
            mrp= (TextView) view.findViewById(R.id.textView266);
            percent= (TextView) view.findViewById(R.id.textView109);
            stock= (TextView) view.findViewById(R.id.textView265);

        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme2(View view, int possition);
    }

}
