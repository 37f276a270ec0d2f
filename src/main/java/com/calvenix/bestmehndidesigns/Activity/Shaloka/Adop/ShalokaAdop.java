/*
 * A RecyclerView adapter shows one title per row and keeps a single row highlighted as the current
 * choice. Each row's text comes from the titles array at the same position, while the row count
 * comes from item_list, so titles needs at least as many entries as item_list. The selection lives
 * in two shared fields: prevpos, the selected position, and holder1, the holder last painted as
 * selected. A click repaints the old holder gray, paints the clicked one red, tells the optional
 * listener, and then records the new selection. Binding repaints each row from prevpos.
 */
package com.calvenix.bestmehndidesigns.Activity.Shaloka.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shaloka.DataItem.ShalokaItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class ShalokaAdop extends RecyclerView.Adapter<ShalokaAdop.MyViewHolder> {
    private Context mContext;
private List<ShalokaItem.Shaloka> item_list;
private String[] titles;
    private ItemClickListener clickListener;
    /**
     * -1 means no row is selected yet, because adapter positions start at 0.
     */
    private int prevpos = -1;
    /**
     * Kept so that the next click on a different row can repaint this holder back to gray and
     * black.
     */
    MyViewHolder holder1;

    public ShalokaAdop(Context mContext,List<ShalokaItem.Shaloka> item_list,String[] titles) {
        this.mContext = mContext;
        this.item_list=item_list;
        this.titles=titles;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.shaloka_adop,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
           ShalokaItem.Shaloka data=item_list.get(position);
            holder.txt.setText(titles[position]);
            holder.clv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row that is already selected just paints it red again; the
                    // listener is still notified below.
                    if (prevpos==position){
                        holder.clv.setCardBackgroundColor(mContext.getColor(R.color.red));
                        holder.txt.setTextColor(mContext.getColor(R.color.white));
                    }else {
                        // Null until the first selection, so the first click has nothing to
                        // unpaint.
                        if (holder1 != null) {
                            holder1.clv.setCardBackgroundColor(mContext.getColor(R.color.lightgray));
                            holder1.txt.setTextColor(mContext.getColor(R.color.black));
                        }
                        holder.clv.setCardBackgroundColor(mContext.getColor(R.color.red));
                        holder.txt.setTextColor(mContext.getColor(R.color.white));
                    }

                    if (clickListener!=null){
                        clickListener.itemclickme2(v,position);
                    }
                    // Recorded after painting and notifying, so that the next click treats this
                    // row as the previous one.
                    holder1 = holder;
                    prevpos = position;
                }
            });

            // Holders are recycled, so colors are set again from prevpos on every bind. For
            // example, if row 3 is selected and a holder that last showed row 3 now shows row 7,
            // it is painted gray. Reassigning holder1 makes the next click unpaint the holder that
            // now shows the selected row.
            if (prevpos == position) {
                holder.clv.setCardBackgroundColor(mContext.getColor(R.color.red));
                holder.txt.setTextColor(mContext.getColor(R.color.white));
                holder1 = holder;
            } else {
                holder.clv.setCardBackgroundColor(mContext.getColor(R.color.lightgray));
                holder.txt.setTextColor(mContext.getColor(R.color.black));
            }

        }catch (Exception e){
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        if (item_list!=null)

            return item_list.size();
        else return 0;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private CardView clv;
        private TextView txt;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            clv=itemView.findViewById(R.id.clv);
            txt=itemView.findViewById(R.id.textView310);


        }


    }
    public interface ItemClickListener{

        /**
         * Receives the clicked card view and the position bound when the listener was attached.
         */
        void itemclickme2(View view,int position);
    }

    public void setClickListener(ItemClickListener itemClickListener){
        clickListener =itemClickListener;
    }
}
