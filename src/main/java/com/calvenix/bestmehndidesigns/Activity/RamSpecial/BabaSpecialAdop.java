/*
 * Binds a list of TextLyrics records to grid cells inflated from baba_specialadop. Each cell shows
 * the title, the ytvideoid value as its second text, and an image that Picasso loads from
 * utility.BASE_URL joined with the avatar path. The constructor keeps the caller's list by
 * reference, so the owning activity and this adapter index the same entries. A tap on a cell's
 * LinearLayout goes to the registered ItemClickListener with the bound position.
 */
package com.calvenix.bestmehndidesigns.Activity.RamSpecial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem.LyricsListDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BabaSpecialAdop extends RecyclerView.Adapter<BabaSpecialAdop.MyViewHolder> {
    private int check_fav;

    private Context mContext;
    private ItemClickListener clickListener;
    private List<LyricsListDataItem.TextLyrics> item_list;

    public BabaSpecialAdop(Context mContext, List<LyricsListDataItem.TextLyrics> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.baba_specialadop, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Any exception while binding, such as a null entry, is caught and printed, so one bad row
        // leaves its cell unfilled instead of crashing the list.
        try {

            LyricsListDataItem.TextLyrics dataItem = item_list.get(position);

            // Joining with an empty string turns a null title or ytvideoid into the text "null"
            // rather than throwing.
            holder.txt1.setText("" + dataItem.getTitle());
            holder.txt2.setText("" + dataItem.getYtvideoid());


            // Picasso shows the logos drawable until the download finishes, and keeps it there if
            // the download fails.
            Picasso.get().load(utility.BASE_URL + dataItem.getAvatar()).placeholder(R.drawable.logos).into(holder.img);


            // The position is captured at bind time, but clickListener is read at click time, so a
            // listener set after binding still receives taps.
            holder.lin.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.itemclickme2(view, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        int size = 0;
        if (item_list != null) {
            size = item_list.size();
        }
        return size;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme2(View view, int id);
    }

    /**
     * Looks up the four views once per holder, so each bind only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin;
        private ImageView img;
        private TextView txt1, txt2;

        public MyViewHolder(View itemView) {
            super(itemView);

            lin = (LinearLayout) itemView.findViewById(R.id.linearLayout40);
            img = (ImageView) itemView.findViewById(R.id.imageView199);
            txt1 = (TextView) itemView.findViewById(R.id.textView214);
            txt2 = (TextView) itemView.findViewById(R.id.textView105);


        }
    }
}
