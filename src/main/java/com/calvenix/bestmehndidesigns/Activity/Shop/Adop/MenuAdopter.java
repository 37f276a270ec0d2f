/*
 * Feeds a RecyclerView with menu rows built from a list of MenuItem, each row showing a title, a
 * subtitle and an icon taken from a drawable resource id. onCreateViewHolder inflates the row
 * layout, MyViewHolder looks up its views once, and onBindViewHolder fills them for one position.
 * onBindViewHolder also wires the row's tap to the ItemClickListener set through setClickListener.
 * The list reference is stored as given, so the caller owns it and must notify the adapter after
 * changing it.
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

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.MenuItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class MenuAdopter extends RecyclerView.Adapter<MenuAdopter.MyViewHolder> {
    private Context mContext;
    private List<MenuItem> item_list;
    private ItemClickListener clickListener;
    private int check_fav = 0;


    /**
     * Keeps the given context for resolving drawables in onBindViewHolder; a null list is allowed
     * and shows as zero rows.
     */
    public MenuAdopter(Context mContext, List<MenuItem> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public MenuAdopter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopmenu_item, parent, false);
        return new MenuAdopter.MyViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull MenuAdopter.MyViewHolder holder, int position) {
        try {
            MenuItem item = item_list.get(position);
            // Concatenating with an empty string turns a null title or subtitle into the text
            // "null" rather than throwing.
            holder.txt1.setText("" + item.getTitle());
            holder.txt2.setText("" + item.getSubtitle());
            // getImg is used as a drawable resource id; an unknown id throws, and the catch below
            // then leaves the click listener unbound for this row.
            holder.img.setImageDrawable(mContext.getDrawable(item.getImg()));
            // The lambda reads clickListener at tap time, so a listener set after binding still
            // receives taps; position is the one captured at bind time.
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
        private TextView txt1, txt2;
        private LinearLayout lin;
        private ImageView img;

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);
            lin = itemView.findViewById(R.id.linearLayout40);
            img = itemView.findViewById(R.id.imageView199);
            txt1 = itemView.findViewById(R.id.textView214);
            txt2 = itemView.findViewById(R.id.textView105);
        }
    }
}
