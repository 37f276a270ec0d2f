/*
 * Binds a list of BlogItem.lyricstext items to kirtan_item rows, showing each title and passing
 * card taps to ItemClickListener. One mode string, set at construction, decides for every row
 * alike whether the GIF view or the record label is shown. Because every row in one adapter shares
 * that mode, recycled holders never carry another mode's visibility.
 */
package com.calvenix.bestmehndidesigns.Activity.Kirtan.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class KirtanAdop1 extends RecyclerView.Adapter<KirtanAdop1.MyViewHolder> {
    private List<BlogItem.lyricstext> item_list;
    private Context mContext;

    private int check_fav;
    private ItemClickListener clickListener;
    private String mode;


    public interface ItemClickListener {
        void itemclickme2(View v, int pos);
    }

    /**
     * The third argument is stored in mode, not in check_fav; LiveFragment passes "0".
     */
    public KirtanAdop1(Context mContext, List<BlogItem.lyricstext> item, String check_fav) {
        this.mContext = mContext;
        this.item_list = item;
        this.mode = check_fav;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kirtan_item, viewGroup, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            holder.img.setText(item_list.get(position).getLyricsTitle());
            // The lambda captures the bound position. clickListener is read only at tap time, so
            // setClickListener must have been called before any row is tapped.
            holder.cardView.setOnClickListener(v -> clickListener.itemclickme2(v, position));
            // "0" shows the GIF and hides the label, and "1" hides the GIF and shows the label as
            // "Recorded". "2" shows the label with the text the layout gives it. Any other value
            // leaves both views as inflated, and a null mode makes equals throw inside the try.
            if (mode.equals("0")) {
                holder.fgif.setVisibility(View.VISIBLE);
                holder.record.setVisibility(View.GONE);
            } else if (mode.equals("1")) {
                holder.fgif.setVisibility(View.GONE);
                holder.record.setVisibility(View.VISIBLE);
                holder.record.setText("Recorded");
            } else if (mode.equals("2")) {
                holder.fgif.setVisibility(View.GONE);
                holder.record.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (item_list != null){
            return item_list.size();
        } else {
            return 0;
        }
    }

    public void setClickListener(KirtanAdop1.ItemClickListener lol) {
        this.clickListener = lol;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt2, img, record;
        private ImageView  imageView;
        private CardView cardView;
        private GifImageView fgif;

        public MyViewHolder(View view) {
            super(view);

            record = view.findViewById(R.id.textView154);
            img = view.findViewById(R.id.textView);
            cardView = view.findViewById(R.id.clv);
            fgif = view.findViewById(R.id.imageView182);

        }
    }
}
