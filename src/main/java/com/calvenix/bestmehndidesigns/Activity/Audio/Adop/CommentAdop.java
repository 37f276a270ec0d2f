/*
 * Shows a list of CommentItem.CommentList entries, each row with a remote profile image, the
 * commenter's name, the comment text and its time. onCreateViewHolder inflates commentadop_lay and
 * onBindViewHolder copies the four values from the entry at that position into the row. Rows get
 * no click handler in onBindViewHolder; setClickListener only stores the listener in a field.
 * getItemCount reports zero for a null list.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Adop;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.CommentItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentAdop extends RecyclerView.Adapter<CommentAdop.MyViewHolder> {
    /**
     * Held by reference, so adding entries to the caller's list and then notifying the adapter
     * shows them; null counts as no rows.
     */
    private List<CommentItem.CommentList> item_list;
    private Context mContext;

    private int check_fav;
    private boolean isLoading = false, isLastPage = false;
    private String action;
    private NestedScrollView nestedScrollView;

   private ItemClickListener clickListener;

    public CommentAdop(Context context, List<CommentItem.CommentList> item_list) {
        this.mContext = context;

        this.item_list = item_list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cls;
        private ImageView banner;
        private TextView username,comment,time;

        public MyViewHolder(View view) {
            super(view);
            cls = view.findViewById(R.id.cls);
            username = view.findViewById(R.id.textView128);
            time = view.findViewById(R.id.textView142);
            comment = view.findViewById(R.id.textView114);
            banner = view.findViewById(R.id.imageView117);


        }


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.commentadop_lay, viewGroup, false);



        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            // Profile image URL is BASE_URL followed by the entry's profile path; the logos
            // placeholder stays if the load fails.
            Picasso.get().load(utility.BASE_URL+item_list.get(position).getProfile()).placeholder(R.drawable.logos).into(holder.banner);
            holder.username.setText(item_list.get(position).getName());
            // Concatenating with an empty string turns the value into text, so a null comment or
            // time shows the word null instead of throwing from setText.
            holder.comment.setText(""+item_list.get(position).getComments());
            holder.time.setText(""+item_list.get(position).getDate_time());
            // Logs the bound comment and profile path for each row under a fixed tag, every time a
            // row is bound.
            Log.i("dffff",item_list.get(position).getComments()+" "+item_list.get(position).getProfile());
        } catch (Exception e) {
            // Errors during binding are printed only; a failure partway through leaves the
            // remaining fields showing a recycled row's older values.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (item_list != null)
            return item_list.size();
        else
            return 0;
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    // implemented by the owner to respond to click events
    public interface ItemClickListener {
        void itemclickme2(View view, int pos);
    }
}
