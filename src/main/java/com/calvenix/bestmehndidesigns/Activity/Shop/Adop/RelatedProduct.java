/*
 * Shows recommended products as cards with title, selling price, MRP, a computed discount, the
 * first image and an Add button that toggles each product in or out of a selection. The selection
 * lives in addedItems, which the adapter owns and keeps across rebinds, so the button label is
 * restored from it each time a holder is reused. Each toggle updates the set and the label, then
 * calls the ItemClickListener with the bound position and 1 for added or 0 for removed.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.ProductDetailDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RelatedProduct extends RecyclerView.Adapter<RelatedProduct.MyViewHolder> {
    private Context mContext;
    private List<ProductDetailDataItem.Recomended> item_list;
    private ItemClickListener clickListener;
    private int check_fav = 0;
    /**
     * Products marked Added; membership uses ProductDetailDataItem.Recomended's equals and
     * hashCode, and the set starts empty for each adapter instance.
     */
    private Set<ProductDetailDataItem.Recomended> addedItems = new HashSet<>();

    public RelatedProduct(Context mContext, List<ProductDetailDataItem.Recomended> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_product, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        try {
            ProductDetailDataItem.Recomended item = item_list.get(position);
            holder.title.setText("" + item.getpTitle());
            holder.sp.setText("" + item.getSellingPrice());
            holder.mrp.setText("" + item.getMrp());
            double sp = Double.parseDouble(item.getSellingPrice());
            double mrp = Double.parseDouble(item.getMrp());
            // Percent off is (mrp - sp) * 100 / mrp cut to an int, e.g. mrp 500 and sp 350 give
            // 15000 / 500 = 30, shown as "30% Off". A price that fails to parse throws, and the
            // catch skips the image, label and button wiring.
            holder.discount.setText("" + (int) (((mrp - sp) * 100) / mrp) + "% Off");

            Picasso.get()
                    .load(utility.BASE_URL + item.getProductImage1())
                    .placeholder(R.drawable.logos)
                    .into(holder.img);

            // The label is set from the set on each bind because the holder may last have shown
            // another product's state.
            holder.add.setText(addedItems.contains(item) ? "Added" : "Add");
            holder.add.setOnClickListener(v -> {
                // Without a listener the click is ignored entirely, and the set and the label stay
                // unchanged.
                if (clickListener != null) {
                    if (!addedItems.contains(item)) {
                        addedItems.add(item);
                        holder.add.setText("Added");
                        // The callback runs after the set and label are updated, so the listener
                        // sees the new state.
                        clickListener.itemclickme2(v, position, 1);
                    } else {
                        addedItems.remove(item);
                        holder.add.setText("Add");
                        clickListener.itemclickme2(v, position, 0);
                    }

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
        public void itemclickme2(View view, int position, int check);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title, sp, mrp, discount;
        private LinearLayout lin;
        private ImageView img;
        private Button add;

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);
            lin = itemView.findViewById(R.id.linearLayout40);
            img = itemView.findViewById(R.id.imageView103);
            add = itemView.findViewById(R.id.button18);
            title = itemView.findViewById(R.id.textView105);
            sp = itemView.findViewById(R.id.textView107);
            mrp = itemView.findViewById(R.id.textView108);
            discount = itemView.findViewById(R.id.textView109);
        }
    }
}
