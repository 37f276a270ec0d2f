/*
 * Shows user feed posts in a RecyclerView with one of two row layouts per post, picked from the
 * post's mode: image posts get a row with an avatar picture loaded by Picasso, text posts get a
 * row without one. getItemViewType maps the mode to a type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills in the texts, status and like colour and wires three
 * tap areas. A like tap changes the post's islike flag in the shared list at once and then reports
 * the new value through ItemClickListener. The listener is read when a tap happens, so it may be
 * set after rows are bound; while it is null, taps reach no host code.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.UserPostPojo;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UserPostAdop extends RecyclerView.Adapter<UserPostAdop.MyViewHolder> {
    /**
     * Stored by reference from the constructor, so the host and this adapter see the same list,
     * including the islike changes made in LikeMethodMe.
     */
    private List<UserPostPojo.userfeeds> item_list;
    private ItemClickListener clickListener;
    private Context mContext;
    private int check_fav;
    public UserPostAdop(Context context, List<UserPostPojo.userfeeds> item_lists) {
        mContext = context;
        item_list = item_lists;



    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 comes from the imgstatus and both modes; type 2 (textstatus) and the default type
        // 0 for any other mode both get userpost_layout1.
        if (viewType == 1)
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.userpost_lay, parent, false);
            return new MyViewHolder(itemView);
        }
        else
        {
            View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.userpost_layout1, parent, false);
            return new MyViewHolder(itemView2);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Any exception while binding, such as a null blog or status string, is only printed, and
        // the row stays partly filled.
        try {

            // A type 0 row (unknown mode) matches neither case, so only the click handlers below
            // are set on it.
            switch (holder.getItemViewType())
            {
                case 1:
                    // The avatar path is appended to BASE_URL, and the logos drawable shows until
                    // the image arrives.
                    Picasso.get().load(utility.BASE_URL+item_list.get(position).getAvatar()).placeholder(R.drawable.logos).into(holder.banner);
                    holder.username.setText(""+item_list.get(position).getUserid());
                    holder.time.setText(""+item_list.get(position).getDate_time());
                    holder.likec.setText(""+item_list.get(position).getAlllike());
                    holder.commentc.setText(""+item_list.get(position).getAllcomment());

                    // islike 0 means not liked and paints the heart grey; any other value paints
                    // it red.
                    if (item_list.get(position).getIslike() == 0)
                    {
                        holder.likeimg.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));
                    }
                    else
                    {
                        holder.likeimg.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    }


                    // An empty blog hides the username view; otherwise the blog text is parsed as
                    // HTML and replaces the user id written above.
                    if (!item_list.get(position).getBlog().equals(""))
                    {
                        holder.username.setVisibility(View.VISIBLE);
                        holder.username.setText(Html.fromHtml(""+item_list.get(position).getBlog()));
                    }
                    else {
                        holder.username.setVisibility(View.GONE);
                    }
                    holder.time.setText(""+item_list.get(position).getDate_time());

                    // Status "0" shows Pending and "1" shows Publish; any other value leaves the
                    // status text as the reused view already had it.
                    if (item_list.get(position).getStatus().equals("0"))
                    {
                        holder.status.setText("Pending");
                    }
                    else if (item_list.get(position).getStatus().equals("1"))
                    {
                        holder.status.setText("Publish");
                    }
                    break;
                case 2:
                    // Text posts always show the blog HTML, even when it is empty, and load no
                    // avatar.
                    holder.username.setText(Html.fromHtml(""+item_list.get(position).getBlog()));
                    holder.time.setText(""+item_list.get(position).getDate_time());
                    holder.likec.setText(""+item_list.get(position).getAlllike());
                    holder.commentc.setText(""+item_list.get(position).getAllcomment());
                    if (item_list.get(position).getStatus().equals("0"))
                    {
                        holder.status.setText("Pending");
                    }
                    else if (item_list.get(position).getStatus().equals("1"))
                    {
                        holder.status.setText("Publish");
                    }
                    if (item_list.get(position).getIslike() == 0)
                    {
                        holder.likeimg.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));
                    }
                    else
                    {
                        holder.likeimg.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    }
                    break;
            }


            // A like tap runs LikeMethodMe with the position captured at bind time, which updates
            // the colour, the flag and the host.
            holder.linc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.linc.setEnabled(false);
                    LikeMethodMe(holder,position);
                    holder.linc.setEnabled(true);
                }
            });

            // Hands the tap to the host's itemclickme3 with the bound position; nothing happens
            // when no listener is set.
            holder.lincc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.lincc.setEnabled(false);
                    if (clickListener != null) clickListener.itemclickme3(position);
                    holder.lincc.setEnabled(true);
                }
            });

            // Unlike the other two areas, this one gives the host the tapped view along with the
            // position.
            holder.linccc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (clickListener != null) clickListener.itemclickme2(v,position);
                }
            });





        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A null list is reported as zero rows instead of throwing.
     */
    @Override
    public int getItemCount() {
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }

    /**
     * RecyclerView calls this before onCreateViewHolder. Example: mode "both" gives 1,
     * "textstatus" gives 2, and any other mode gives the base adapter's default of 0.
     */
    public int getItemViewType(int position) {
        String data = item_list.get(position).getMode();
        switch (data)
        {
            case "imgstatus":
                return 1;
            case "both":
                return 1;
            case "textstatus":
                return 2;
            default:
                return super.getItemViewType(position);


        }


    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Both layouts are searched with the same ids, so each must define the views its bind branch
     * uses; the type 2 branch never touches banner.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView username, time,status,likec,commentc;
        private ImageView banner, likeimg;
        private LinearLayout linc,lincc,linccc;
        public MyViewHolder(@NonNull View view) {
            super(view);

            linc = view.findViewById(R.id.linc);
            lincc = view.findViewById(R.id.lincc);
            linccc = view.findViewById(R.id.linccc);
            username = view.findViewById(R.id.textView113);
            time = view.findViewById(R.id.textView114);
            status = view.findViewById(R.id.textView128);
            banner = view.findViewById(R.id.imageView117);
            likec = view.findViewById(R.id.textView130);
            commentc = view.findViewById(R.id.textView131);
            likeimg = view.findViewById(R.id.imageView140);

        }


    }



    /**
     * itemclickme2 is for the linccc area with its view, itemclickme3 for the lincc area, and
     * itemclickme4 comes after a like toggle with the new islike value (1 liked, 0 not).
     */
    public interface ItemClickListener
    {
        void itemclickme2(View view,int pos);

        void itemclickme3(int pos);

        void itemclickme4(int pos,int islike);
    }
    /**
     * Plays the shake animation, then flips islike and the heart colour together and reports the
     * new value. Example: a post with islike 0 turns red, its item is set to 1, and
     * itemclickme4(position, 1) is called; because the list item changed, a later rebind keeps it
     * red. Any non-zero start value counts as liked and becomes 0.
     */
    private void LikeMethodMe(MyViewHolder holder,int position)
    {
        Animation animShake = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.shake);
        holder.likeimg.startAnimation(animShake);
        Log.i("gggg",""+item_list.get(position).getIslike());
        if (item_list.get(position).getIslike() == 0)
        {
            holder.likeimg.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
            item_list.get(position).setIslike(1);
            if (clickListener != null) clickListener.itemclickme4(position,1);
        }
        else
        {
            holder.likeimg.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));
            item_list.get(position).setIslike(0);
            if (clickListener != null) clickListener.itemclickme4(position,0);
        }
    }


}
