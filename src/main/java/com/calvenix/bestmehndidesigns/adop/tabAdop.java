/*
 * Binds a list of strings to tab_item rows and keeps one position highlighted, starting at 0.
 * Tapping a row records its position, rebinds the list so the old and new highlight both update,
 * then reports the tap to an optional listener. The highlighted row plays the fade-out animation
 * and takes its selected background and white text only when that animation ends. Every other row
 * gets the plain background and black text at once.
 */
package com.calvenix.bestmehndidesigns.adop;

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

public class tabAdop extends  RecyclerView.Adapter<tabAdop.MyViewHolder> {
    private List<String> item_listw;
    private ItemClickListener clickListener;
    private Context mContext;

    /**
     * One Animation is loaded in the constructor and reused for every highlighted row. Each bind
     * replaces its listener, so the end callback styles whichever holder bound it last.
     */
    private Animation fadeOut;
    /**
     * Highlighted position. Because it starts at 0, the first tab is selected before any tap.
     */
    private int check_fav =0 ;

    public tabAdop(Context mContext, List<String> item_list) {
        this.mContext = mContext;
        this.item_listw = item_list;
        fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
     private TextView tabb;

         public MyViewHolder(View view) {
            super(view);
            tabb = (TextView) view.findViewById(R.id.textView145);
        }
    }
    @NonNull
    @Override
    public tabAdop.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item, parent, false);
        return new tabAdop.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {


          // Both branches set background and text colour, because a recycled holder may still
          // carry the other style.
          if(check_fav == position){
                holder.tabb.startAnimation(fadeOut);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {

                        holder.tabb.setBackground(mContext.getDrawable(R.drawable.round_corner_shape));
                        holder.tabb.setTextColor(mContext.getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }else{
                holder.tabb.setBackground(mContext.getDrawable(R.drawable.round_shape_corner4));
                holder.tabb.setTextColor(mContext.getResources().getColor(R.color.black));

            }
            // Joining with an empty string turns a null entry into the text "null" rather than
            // throwing.
            holder.tabb.setText(""+item_listw.get(position));

            holder.tabb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time. notifyDataSetChanged rebinds
                    // every row, so the previous tab loses its highlight and this one gains it.
                    check_fav = position ;
                    notifyDataSetChanged();

                    // The listener is optional; with none set, the highlight still moves.
                    if (clickListener!=null)
                        clickListener.itemclickme3(v,position);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (item_listw != null) {
            return item_listw.size();
        }
        return 0;
    }



    public interface ItemClickListener {
        void itemclickme3(View view, int position);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
