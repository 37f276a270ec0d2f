/*
 * Binds a list of strings to rows inflated from the shopsearch_item layout and looks up views by
 * the ids lin, imageView105 and textView183. Binding sets the text view's colour to black. It also
 * wires row taps to a listener registered with setClickListener, which receives the tapped view
 * and the row's bound position.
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

import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class WishListAdop extends RecyclerView.Adapter<WishListAdop.MyViewHolder> {
    private  ItemClickListener clickListener;
    private int check_fav;
    /**
     * May be null, in which case getItemCount returns zero.
     */
    private List<String> item_list;
    private  Context mContext;

    public WishListAdop(Context mContext, List<String> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;

    }

    @Override
    public WishListAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopsearch_item, parent, false);

        return new WishListAdop.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final WishListAdop.MyViewHolder holder, final int position) {

        try {
            String allproducts = item_list.get(position);



            // Any exception in this block is caught and printed, so the row is left unbound and
            // the list keeps running.
            holder.txt1.setTextColor(mContext.getResources().getColor(R.color.black));

            holder.lin.setOnClickListener(view -> {
                // The listener is read at tap time, so one set after binding still gets clicks;
                // while it is null, taps do nothing.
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
     * Looks up the views once per holder; findViewById yields null for an id the row does not
     * contain.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin;
        private ImageView img;
        private TextView txt1;

        public MyViewHolder(View view) {
            super(view);
            lin = (LinearLayout) view.findViewById(R.id.lin);
            img = (ImageView) view.findViewById(R.id.imageView105);
            txt1 = (TextView) view.findViewById(R.id.textView183);

        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme2(View view, int possition);
    }

}
