/*
 * Lists UserCommentsPojo.comments entries in cards from commentadop_lay. Each card shows the
 * commenter's profile image, loaded by Picasso from utility.BASE_URL plus the stored path, with
 * the logos image as placeholder, and the commenter's name, comment text and date-time. Every bind
 * also writes the comment and profile path to the log. setClickListener stores a listener in the
 * clickListener field.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.UserCommentsPojo;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentAdopt extends RecyclerView.Adapter<CommentAdopt.MyViewHolder> {
    private Context mContext;
    private List<UserCommentsPojo.comments> item_list;
    private int check_fav;

    public CommentAdopt(Context context, List<UserCommentsPojo.comments> itemList) {
        this.mContext = context;
        this.item_list = itemList;
    }

    private ItemClickListener clickListener;

    public interface ItemClickListener {
        void itemclickme2(View view, int position);
    }

    public int getItemCount() {
        // A null list is treated as empty, so no rows are shown.
        if (this.item_list != null) {
            return this.item_list.size();
        }
        return 0;
    }

    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            Picasso.get().load(utility.BASE_URL + item_list.get(position).getProfile()).placeholder(R.drawable.logos).into(holder.banner);
            holder.username.setText(item_list.get(position).getName());
            // Appending "" turns the value into a String for setText, and a null value shows as
            // the text null.
            holder.comment.setText(item_list.get(position).getComments() + "");
            holder.time.setText(item_list.get(position).getDate_time() + "");
            // Logs under the tag dffff once per bind, so scrolling back over a row logs it again.
            Log.i("dffff", item_list.get(position).getComments() + " "+ item_list.get(position).getProfile());
            return;
        } catch (Exception e) {
            // An exception while binding is printed and skips the remaining fields of that row
            // only.
            e.printStackTrace();
            return;
        }
    }

    @Override
    public CommentAdopt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commentadop_lay, parent, false);
        return new MyViewHolder(view);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Caches the card, name, time, comment and profile image views found once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cls;
        private TextView username, time, comment;
        private ImageView banner;
        public MyViewHolder(View view) {
            super(view);
            this.cls = (CardView) view.findViewById(R.id.cls);
            this.username = (TextView) view.findViewById(R.id.textView128);
            this.time = (TextView) view.findViewById(R.id.textView142);
            this.comment = (TextView) view.findViewById(R.id.textView114);
            this.banner = (ImageView) view.findViewById(R.id.imageView117);
        }
    }
}
