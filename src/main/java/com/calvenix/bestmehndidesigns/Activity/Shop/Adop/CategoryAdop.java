/*
 * Lists shop categories as tiles with a name and an avatar image. Each bind reads a
 * HomeDataItem.Category, loads its avatar from utility.BASE_URL with Picasso, and forwards taps on
 * the tile to itemclickmeCat2 with the bound position.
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

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.HomeDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdop extends RecyclerView.Adapter<CategoryAdop.MyViewHolder> {

    private  List<HomeDataItem.Category> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;

    public CategoryAdop(Context mContext, List<HomeDataItem.Category> item_list){
        this.mContext = mContext;
        this.item_list = item_list;


    }

    @Override
    public CategoryAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.shop_category,parent,false);
        return new CategoryAdop.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, final int position) {
        try {
            final HomeDataItem.Category list = item_list.get(position);

            // The text colour is reset to black on each bind, using mContext's resources rather
            // than the parent's context.
            holder.txt1.setTextColor(mContext.getResources().getColor(R.color.black));
            // A null category name is shown as the text "null" because of the string
            // concatenation.
            holder.txt1.setText(""+list.getCategory());
            String imgurl = utility.BASE_URL+list.getAvatar();
            // The logo drawable fills the image slot while the avatar downloads.
            Picasso.get().load(imgurl).placeholder(R.drawable.logos).into(holder.img);

            // Taps go to the whole tile; without a registered listener they are ignored.
            holder.lin.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.itemclickmeCat2(view, position);
                }
            });

        }catch (Exception e){
            // A failure while binding is only logged, so a bad item leaves its tile partly filled
            // instead of stopping the list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // No list means no tiles.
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
        private TextView txt1;
        private ImageView img;
        private LinearLayout lin;
        public MyViewHolder ( View view){
            super(view);

            lin = view.findViewById(R.id.lin);
            img = view.findViewById(R.id.imageView105);
            txt1 = view.findViewById(R.id.textView183);

        }
    }

    public interface ItemClickListener {
        public void itemclickmeCat2(View view, int position);
    }
}
