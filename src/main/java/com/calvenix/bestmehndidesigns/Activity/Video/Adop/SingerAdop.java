/*
 * Binds a list of SingerDataItem.Singers to cards inflated from artist_home_adop. Each card gets
 * an avatar loaded with Picasso from utility.BASE_URL plus the item's avatar path, and the item's
 * singernamehn text. A tap on a row's linx layout goes to the ItemClickListener set through
 * setClickListener, with the row's position, and the layout is then disabled for a second.
 */
package com.calvenix.bestmehndidesigns.Activity.Video.Adop;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Singer.DataItem.SingerDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SingerAdop extends RecyclerView.Adapter<SingerAdop.MyViewHolder> {

    private Context mContext;
    private List<SingerDataItem.Singers> item_list;

    private int check_fav;

    public SingerAdop(Context mContext, List<SingerDataItem.Singers> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    private ItemClickListener clickListener;

    @Override
    public SingerAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_home_adop,parent , false);
        return new SingerAdop.MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final SingerAdop.MyViewHolder holder, final int position) {
        try {
            // Any exception while binding, such as an out-of-range index, is caught below and only
            // printed, so the row keeps whatever it showed before.
            SingerDataItem.Singers item = item_list.get(position);
            // Picasso shows the logos drawable until the remote image arrives. The URL is plain
            // concatenation, so the avatar value must be a path relative to BASE_URL.
            Picasso.get().load(utility.BASE_URL+item.getImgavatar()).placeholder(R.drawable.logos).into(holder.img);

            holder.txt.setText(item.getSingernamehn());
            holder.linx.setOnClickListener(view -> {
                // Disable briefly so repeated taps don't fire the listener twice
                holder.linx.setEnabled(false);
                // With no listener set, taps still disable and re-enable the row but do nothing
                // else.
                if(clickListener!=null) {
                    // The position passed is the one captured when this row was bound, not one
                    // read at click time.
                    clickListener.itemclickme2Artist(view,position);
                }
                // Handler() with no looper argument posts to the looper of the thread handling the
                // click, so the row is re-enabled on the UI thread 1000 ms later.
                new Handler().postDelayed(() -> holder.linx.setEnabled(true),1000);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return (item_list!=null) ? item_list.size(): 0;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private CardView lin;
        private ImageView img;
        private TextView txt;
        private LinearLayout linx;

        public MyViewHolder(View view) {
            super(view);

            lin = view.findViewById(R.id.clv);
            img = view.findViewById(R.id.imageView);
            txt = view.findViewById(R.id.textView303);
            linx = view.findViewById(R.id.linx);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme2Artist(View lin, int pos);
    }
}
