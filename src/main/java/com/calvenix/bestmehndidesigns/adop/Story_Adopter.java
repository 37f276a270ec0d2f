/*
 * Shows one story bubble for each string in item_listw, with special handling for the first
 * bubble. At position 0 it shows the imgw1 marker, and if a Firebase user is signed in and the
 * login preferences hold a non-empty path, it loads the profile picture from utility.BASE_URL plus
 * that path. Every other position hides the marker, cancels any pending Picasso load and resets
 * the picture to the default drawable. A tap stores the position in check_fav, rebinds all rows
 * and forwards the view and position to ItemClickListener1.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Story_Adopter extends RecyclerView.Adapter<Story_Adopter.MyViewHolder> {
    /**
     * Holds the position of the last tapped bubble; it starts at 0.
     */
    private int check_fav=0;
    private List<String> item_listw;
    private Context mContext;

    public Story_Adopter(Context applicationContext, List<String> item_list) {
        mContext=applicationContext;
        this.item_listw=item_list;
    }

    @NonNull
    @Override
    public Story_Adopter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_item, parent, false);

        return new Story_Adopter.MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Story_Adopter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            if(position==0){
                holder.imgw1.setVisibility(View.VISIBLE);
                // Reads the private "login" preferences; a missing "path" comes back as the empty
                // string, and in that case no picture is loaded.
                SharedPreferences sharedPreferences= mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
                // With no signed-in user, row 0 keeps whatever image the holder already shows.
                if (FirebaseAuth.getInstance().getCurrentUser()!=null){
                    if(!sharedPreferences.getString("path", "").equals("")){
                        Picasso.get().load(utility.BASE_URL+sharedPreferences.getString("path", "")).placeholder(R.drawable.logok).into(holder.profilePic);
                    }
                }
            } else {
                holder.imgw1.setVisibility(View.INVISIBLE);
                // Cancelling first stops a load started while this recycled holder showed row 0
                // from finishing later and overwriting the default image.
                Picasso.get().cancelRequest(holder.profilePic);
                holder.profilePic.setImageResource(R.drawable.logok);
            }
            holder.cardView8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Story_Adopter.this.check_fav = position;
                    // Rebinds every row, so each one runs the position-0 check again.
                    Story_Adopter.this.notifyDataSetChanged();
                    if (Story_Adopter.this.clickListener != null)
                    {
                        Story_Adopter.this.clickListener.itemclickmew3(view, position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero bubbles.
        if (item_listw != null) {
            return item_listw.size();
        }
        return 0;
    }
    private ItemClickListener1 clickListener;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgw1;
        private ShapeableImageView profilePic;
        private CardView cardView8;
        public MyViewHolder(View v)
        {
            super(v);
            imgw1=v.findViewById(R.id.imageView168);cardView8=v.findViewById(R.id.cardView8);
            profilePic=v.findViewById(R.id.imageView118);
        }
    }
    public void setClickListener(Story_Adopter.ItemClickListener1 itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener1 {
        void itemclickmew3(View view, int position);
    }
}
