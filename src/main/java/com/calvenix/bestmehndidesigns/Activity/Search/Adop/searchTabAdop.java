/*
 * Horizontal tab strip for the search screen: each string in the list becomes a TextView chip, and
 * one chip at a time is marked as selected. check_fav holds the selected index; a click stores the
 * clicked position, rebinds every row through notifyDataSetChanged, and then reports the position
 * to the ItemClickListener. On rebinding, the selected chip fades out and takes the tab_round
 * background when its animation ends, while every other chip gets tab_round1.
 */
package com.calvenix.bestmehndidesigns.Activity.Search.Adop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class searchTabAdop extends RecyclerView.Adapter<searchTabAdop.MyViewHolder> {
    private final Context mContext;
    private final List<String> item_listw;
    /**
     * Starts at 0, so the first tab shows as selected before any click.
     */
    private int check_fav=0;
    private  ItemClickListener clickListener;
    /**
     * A single Animation instance shared by all rows, loaded once in the constructor from
     * R.anim.fade_out.
     */
    private final Animation fadeOut;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_tab_item,parent,false);
        return new MyViewHolder(view);
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tabb;

        public MyViewHolder(View itemView) {
            super(itemView);
            tabb=itemView.findViewById(R.id.textView155);
        }
    }
    public searchTabAdop(Context mContext, List<String> item_listw) {
        this.mContext = mContext;
        this.item_listw=item_listw;
        fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {

             if (check_fav == position) {
                holder.tabb.startAnimation(fadeOut);
                // The listener is replaced on each bind of the selected row, so the background
                // change at animation end goes to the holder bound most recently.
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        holder.tabb.setBackground(mContext.getDrawable(R.drawable.tab_round));
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }else {
                 holder.tabb.setBackground(mContext.getDrawable(R.drawable.tab_round1));
             }

            holder.tabb.setText(""+item_listw.get(position));
            holder.tabb.setOnClickListener(v -> {
                // Example: tapping position 3 sets check_fav to 3, so after the full rebind row 3
                // animates to tab_round and every other row gets tab_round1.
                this.check_fav = position;
                notifyDataSetChanged();
                if (clickListener != null) clickListener.itemclickme3(v, position);
            });

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        if (item_listw != null) {
            return item_listw.size();
        }
        return 0;
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme3(View v, int position);
    }

}
