/*
 * Binds BlogItem.lyricstext entries to list_item_adop rows, showing the title as plain text and
 * the body rendered from HTML. When openOnTap is set, a tap copies the whole list into the shared
 * utility.categoryBlh. It then starts MainActivity2 with the tapped index as "pos", so the next
 * screen can look up the entry in that shared list.
 */
package com.calvenix.bestmehndidesigns.Activity.Notification.Adop;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogItem;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.MainActivity2;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

/** A plain list of notices (title and text); with openOnTap a tap reads the notice in MainActivity2, as the blog lists do. */
public class ListItemAdop extends RecyclerView.Adapter<ListItemAdop.MyViewHolder> {
    private final Context mContext;
    private final List<BlogItem.lyricstext> item_list;
    /**
     * Fixed at construction; when false, no click listener is set and the rows do not respond to
     * taps.
     */
    private final boolean openOnTap;

    public ListItemAdop(Context mContext, List<BlogItem.lyricstext> item_list, boolean openOnTap) {
        this.mContext = mContext;
        this.item_list = item_list;
        this.openOnTap = openOnTap;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_adop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BlogItem.lyricstext item = item_list.get(position);
        holder.title.setText(item.getLyricsTitle());
        // Prefixing an empty string turns a null body into the text "null" instead of passing null
        // to Html.fromHtml.
        holder.text.setText(Html.fromHtml("" + item.getLyrics()));
        if (openOnTap) {
            holder.itemView.setOnClickListener(v -> {
                // The shared list is cleared and refilled on every tap, so it holds exactly this
                // adapter's items when MainActivity2 starts. Anything another screen put there is
                // replaced.
                utility.categoryBlh.clear();
                utility.categoryBlh.addAll(item_list);
                Intent intent = new Intent(mContext, MainActivity2.class);
                intent.putExtra("pos", holder.getAdapterPosition());
                // NEW_TASK lets startActivity work when mContext is not an Activity, such as an
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return item_list == null ? 0 : item_list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView title, text;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.list_item_text);
            text = view.findViewById(R.id.textView2);
        }
    }
}
