/*
 * Renders product reviews in a RecyclerView, one row per ProductDetailDataItem.RateComments. Each
 * row shows the reviewer's profile picture, an optional attached image, name, comment, the rating
 * as text and as stars, and the date. onBindViewHolder loads both pictures through Picasso from
 * BASE_URL plus their relative paths, then fills the text views. All binding for a row runs in one
 * try block, so an exception stops the remaining steps for that row and leaves those views as the
 * recycled holder last showed them.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Adop;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.ProductDetailDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReviewAdop extends RecyclerView.Adapter<ReviewAdop.MyViewHolder> {
    private Context mContext;
    private List<ProductDetailDataItem.RateComments> item_list;
    private ItemClickListener clickListener;
    private int check_fav = 0;

    public ReviewAdop(Context mContext, List<ProductDetailDataItem.RateComments> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(com.calvenix.bestmehndidesigns.R.layout.review_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            ProductDetailDataItem.RateComments item = item_list.get(position);
            // The profile picture shows the logo drawable until the image loads, and keeps it if
            // the load fails.
            Picasso.get()
                    .load(utility.BASE_URL + item.getProfile())
                    .placeholder(com.calvenix.bestmehndidesigns.R.drawable.logos)
                    .into(holder.profilePic);
            Log.i("jjjjjjjjaaaassss", item.getImage() + "");


            // An empty image path hides the attachment view with GONE so it takes no layout space;
            // any other value is loaded as a path relative to BASE_URL.
            if (item.getImage().equals("")) {
                holder.feedbackPic.setVisibility(View.GONE);
            } else {
                // a recycled holder may have been hidden for a review without an image
                holder.feedbackPic.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(utility.BASE_URL + item.getImage())
                        .placeholder(com.calvenix.bestmehndidesigns.R.drawable.logos)
                        .into(holder.feedbackPic);
            }


            // Name and comment are joined to an empty string, so null values show as the word
            // "null".
            holder.name.setText("" + item.getName());
            holder.feedback.setText("" + item.getComments());
            holder.rating.setText("" + item.getRatings() + " Out of 5");
            // The ratings string is parsed as a float for the stars, e.g. "4.5" sets a rating of
            // 4.5 while the text reads "4.5 Out of 5". A value that does not parse throws and
            // leaves the date unset for this row.
            holder.ratingBar.setRating(Float.parseFloat(item.getRatings()));
            holder.date.setText("" + item.getDate_time());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (item_list != null) {
            return item_list.size();
        } else {
            return 0;
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;

    }

    public interface ItemClickListener {
        public void itemclickme2(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView date, feedback;
        private TextView rating, name;
        private ImageView profilePic;
        private ImageView feedbackPic;
        private RatingBar ratingBar;


        public MyViewHolder(@NonNull View itemView) {

            super(itemView);
            // Each view is looked up once when the holder is created and reused on every rebind.
            profilePic = itemView.findViewById(com.calvenix.bestmehndidesigns.R.id.imageView117);
            feedbackPic = itemView.findViewById(com.calvenix.bestmehndidesigns.R.id.imageView201);
            name = itemView.findViewById(com.calvenix.bestmehndidesigns.R.id.textView128);
            date = itemView.findViewById(com.calvenix.bestmehndidesigns.R.id.textView142);
            feedback = itemView.findViewById(com.calvenix.bestmehndidesigns.R.id.textView114);
            rating = itemView.findViewById(com.calvenix.bestmehndidesigns.R.id.textView199);
            ratingBar = itemView.findViewById(com.calvenix.bestmehndidesigns.R.id.ratingBar2);


        }
    }
}
