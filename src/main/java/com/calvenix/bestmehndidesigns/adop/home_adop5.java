/*
 * Shows a list of Festival wallpapers as image rows, each built from the adop_image layout.
 * onBindViewHolder builds the thumbnail URL from utility.BASE_URL, utility.wall_thumbs and the
 * item's image avatar name, and loads it with Picasso. It then sends taps on the row's
 * LinearLayout to the ItemClickListener set through setClickListener. Every row has the same type,
 * so there is no view type logic.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class home_adop5 extends RecyclerView.Adapter<home_adop5.MyViewHolder> {
    private List<WallpaperDataItem.Festival> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;

    public home_adop5(Context mContext , List<WallpaperDataItem.Festival> item_list1) {
        this.mContext = mContext;
        this.item_list = item_list1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adop_image,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            WallpaperDataItem.Festival guru = item_list.get(position);
            // The three parts are joined as they are, with no slash added between them; logos
            // shows until Picasso finishes.
            Picasso.get().load(utility.BASE_URL + utility.wall_thumbs + guru.getImgavatar()).placeholder(R.drawable.logos).into(holder.img);
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // Reports the bind-time position under itemclickme4; with no listener set,
                        // taps do nothing.
                        clickListener.itemclickme4(view, position);
                    }
                }
            });
        }catch (Exception e)
        {
            // A failed bind is printed and skipped, so the row keeps its previous image and
            // listener.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if(item_list!=null)
            return item_list.size();
        else
            return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout lin;
        private ImageView img;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole clek container is the tap target, not just the image.
            lin=itemView.findViewById(R.id.clek);
            img=itemView.findViewById(R.id.imageView5);
        }
    }

    public interface ItemClickListener {
        void itemclickme4(View view, int position);
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
