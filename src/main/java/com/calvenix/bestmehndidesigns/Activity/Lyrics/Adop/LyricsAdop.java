/*
 * Binds each TextLyrics to a lyrics_list row, showing its title and loading its avatar with
 * Picasso. The avatar URL is utility.BASE_URL followed by the avatar path, with the logos drawable
 * shown until it loads. Taps go to an optional ItemClickListener with the row's current adapter
 * position.
 */
package com.calvenix.bestmehndidesigns.Activity.Lyrics.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem.LyricsListDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The bhajan lyrics list (title and picture of each bhajan); a tap goes to the listener. */
public class LyricsAdop extends RecyclerView.Adapter<LyricsAdop.MyViewHolder> {
    private final Context mContext;
    /**
     * Held by reference as passed in; a null list gives zero rows.
     */
    private final List<LyricsListDataItem.TextLyrics> item_list;
    /**
     * Optional; it stays null until setClickListener is called, and taps are ignored meanwhile.
     */
    private ItemClickListener clickListener;

    public LyricsAdop(Context mContext, List<LyricsListDataItem.TextLyrics> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lyrics_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        LyricsListDataItem.TextLyrics lyrics = item_list.get(position);
        holder.title.setText(lyrics.getTitle());
        // The avatar is a path appended directly to BASE_URL, so it must not repeat the base part.
        Picasso.get().load(utility.BASE_URL + lyrics.getAvatar()).placeholder(R.drawable.logos).into(holder.avatar);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // getAdapterPosition is read at tap time rather than using the bound position, so
                // a row that moved after binding reports its current index.
                clickListener.itemclickme2(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return item_list == null ? 0 : item_list.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme2(View view, int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView avatar;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textView);
            avatar = view.findViewById(R.id.imageView);
        }
    }
}
