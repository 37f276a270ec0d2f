/*
 * Follows the same pattern as the flower adapter and inflates the same flower_sheet layout:
 * image-and-title cards, one of them highlighted lightgray as the current choice. Taps go to the
 * ItemClickListener with a selected flag and the item's path1 and path values. State lives in the
 * card background color and in prevpos and holder1, which all rows share and every tap updates.
 */
package com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Item.DataItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class GarlandAdopBottomSheet extends RecyclerView.Adapter<GarlandAdopBottomSheet.MyViewHolder> {
    private Context mContext;
    private List<DataItem> item_list;
    /**
     * prevpos starts at 0, so before any tap, tapping row 0 takes the toggle branch even if row 0
     * was not highlighted at bind; since its card is white, it is selected.
     */
    private int prevpos=0,playPost;
    MyViewHolder holder1;
    public GarlandAdopBottomSheet(Context mContext, List<DataItem> item_list,int PlayPost) {
        this.mContext = mContext;
        this.item_list = item_list;
        this.playPost=PlayPost;
    }

    private GarlandAdopBottomSheet.ItemClickListener clickListener;

    @Override
    public GarlandAdopBottomSheet.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flower_sheet,parent , false);
        return new GarlandAdopBottomSheet.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final GarlandAdopBottomSheet.MyViewHolder holder, final int position) {
        try {
            DataItem item = item_list.get(position);
            holder.img6.setImageDrawable(mContext.getDrawable(item.getPath()));
            holder.txt.setText(item.getTitle());
            // Example: built with PlayPost 3, row 3 binds lightgray and becomes prevpos and
            // holder1, while every other row is reset to white.
            if(playPost==position) {
                holder.lin.setCardBackgroundColor(mContext.getResources().getColor(R.color.lightgray));
                prevpos=playPost;
                holder1 = holder;
            } else {
                // Recycled holders keep their old background, so unselected rows must be whitened
                // explicitly. Unlike the selected case, holder1 is left unchanged.
                holder.lin.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            holder.lin.setOnClickListener(view -> {
                        if (clickListener != null) {
                            try {
                                if (prevpos == position) {
                                    holder1 = holder;
                                    // Compares against the resolved white color value, so the
                                    // toggle relies on card colors set only by this adapter.
                                    if (holder.lin.getCardBackgroundColor().getDefaultColor() == mContext.getResources().getColor(R.color.white)) {
                                        clickListener.itemclickme2(position, true,item.getPath1(),item.getPath());
                                        holder.lin.setCardBackgroundColor(mContext.getResources().getColor(R.color.lightgray));
                                    } else {
                                        clickListener.itemclickme2(position, false,item.getPath1(),item.getPath());
                                        holder.lin.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                                    }
                                } else {
                                    // Clears the previous choice before highlighting the tapped
                                    // card.
                                    if (holder1 != null) {
                                        holder1.lin.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                                    }
                                    holder.lin.setCardBackgroundColor(mContext.getResources().getColor(R.color.lightgray));
                                    // A switch to another card is always reported as a selection
                                    // of the new card, never as a deselection of the old one.
                                    clickListener.itemclickme2(position, true,item.getPath1(),item.getPath());
                                }
                            } catch (Exception e) {}

                        }

                // Recording the position here makes the next tap on the same card toggle it.
                holder1 = holder;
                prevpos = position;
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return (item_list!=null) ? item_list.size(): 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private CardView lin;
        private TextView txt;
        private ImageView img6;

        public MyViewHolder(View view) {
            super(view);

            lin = view.findViewById(R.id.clv);
            img6 = view.findViewById(R.id.imageView);
            txt = view.findViewById(R.id.textView291);
        }
    }

    public void setClickListener(GarlandAdopBottomSheet.ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme2(int po, boolean self, int path1, int path);
    }
}
