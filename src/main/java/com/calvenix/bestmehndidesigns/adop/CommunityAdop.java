/*
 * Shows a mixed feed of community posts in a RecyclerView, choosing one of several card layouts
 * for each item from its mode string. getItemViewType maps the mode to a number,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the card and
 * attaches its touch, like, comment-row and share handlers. A like, from a double tap or from the
 * like row, is applied at once to the card and to the shared item list by LikeMethodMe, and then
 * reported through ItemClickListener so the host can pass it on. The host must call
 * setClickListener for taps, likes and shares to reach it, but cards still update locally without
 * one.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Status.TextStatusEdit;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.CommunityPojo;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class CommunityAdop extends RecyclerView.Adapter<CommunityAdop.MyViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, not copied: LikeMethodMe writes the like flag and like total back into
     * these same objects, so the caller's list sees the changes.
     */
    private List<CommunityPojo.allfeeds> item_list;
    private int check_fav;
    /**
     * Checked for null at the moment of each event rather than at bind time, so a listener set
     * after binding still receives taps.
     */
    private CommunityAdop.ItemClickListener clickListener;


    public CommunityAdop(Context mContext, List<CommunityPojo.allfeeds> blog_categories_home) {
        this.mContext = mContext;
        this.item_list = blog_categories_home;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The numbers come from getItemViewType; any value outside 1 to 7, such as the 0 returned
        // for an unknown mode, gets the blogadoplay layout. Every layout shares MyViewHolder, so
        // views a layout lacks are left null in the holder.
        switch (viewType) {
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.img_status, parent, false);

                return new MyViewHolder(view1);
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.txt_status, parent, false);
                return new MyViewHolder(view2);
            case 3:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.yt_video, parent, false);
                return new MyViewHolder(view3);
            case 4:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_post, parent, false);
                return new MyViewHolder(view4);
            case 5:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.darshan_post, parent, false);
                return new MyViewHolder(view5);
            case 6:
                View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.reels_post, parent, false);
                return new MyViewHolder(view6);
            case 7:
                View view7 = LayoutInflater.from(parent.getContext()).inflate(R.layout.wall_post, parent, false);
                return new MyViewHolder(view7);
            default:
                View view8 = LayoutInflater.from(parent.getContext()).inflate(R.layout.blogadoplay, parent, false);
                return new MyViewHolder(view8);

        }

    }


    @Override
    public void onBindViewHolder(@NonNull CommunityAdop.MyViewHolder holder, int position) {

        // Any exception thrown while binding, including one from a view that is null because this
        // layout lacks it, is printed and the remaining steps are skipped. Those include the
        // listeners below, so that card ends up with fewer handlers.
        try {
            switch (holder.getItemViewType()) {

                case 2:
                    // Each channel is drawn from 0 to 99, out of a possible 255, so the background
                    // is always a dark shade. For example r=40, g=10, b=90 gives argb(255, 40, 10,
                    // 90). A new colour is picked on every bind, so the same status can change
                    // colour when it scrolls back into view.
                    Random rand = new Random();
                    int r = rand.nextInt(100);
                    int g = rand.nextInt(100);
                    int b = rand.nextInt(100);

                    int drawableColor = Color.argb(255, r, g, b);
                    holder.linky.setBackgroundColor(drawableColor);

                    // A like flag of 0 means not liked and shows gray; any other value shows red.
                    // The same rule recurs in every case below.
                    if (item_list.get(position).getIslike() == 0) {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));
                    } else {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    }

                    // Text statuses put their text in txt and hide both txttt and the more/less
                    // toggle, so the read-more listener attached later has nothing visible to act
                    // on.
                    holder.txt.setText(item_list.get(position).getBlog());
                    holder.username.setText(item_list.get(position).getUserid());
                    holder.time.setText(item_list.get(position).getDate_time());
                    Picasso.get().load(utility.BASE_URL + item_list.get(position).getProfile()).placeholder(R.drawable.logok).into(holder.profile);
                    holder.likec.setText(item_list.get(position).getAlllike() + "");
                    holder.commentc.setText(item_list.get(position).getAllcomment() + "");
                    holder.readmore.setVisibility(View.GONE);
                    holder.txttt.setVisibility(View.GONE);
                    holder.editw.setVisibility(View.VISIBLE);
                    // The edit icon opens TextStatusEdit with the current text under "txt" and
                    // "mode" set to "0". It is only made visible here, in the text-status case.
                    holder.editw.setOnClickListener(view -> {
                        Intent intent1=new Intent(mContext, TextStatusEdit.class);
                        intent1.putExtra("txt",item_list.get(position).getBlog());
                        intent1.putExtra("mode","0");
                        mContext.startActivity(intent1);

                    });
                    break;
                case 3:
                    if (item_list.get(position).getIslike() == 0) {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));
                    } else {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    }


                    // The thumbnail URL is YT_IMG_URL followed by the item's video value and
                    // "/mqdefault.jpg". A video value of "abc" gives YT_IMG_URL +
                    // "abc/mqdefault.jpg".
                    Picasso.get().load(utility.YT_IMG_URL +
                            item_list.get(position).getVideo() + "/mqdefault.jpg").placeholder(R.drawable.logos).into(holder.banner);
                    holder.username.setText(item_list.get(position).getUserid());
                    holder.time.setText(item_list.get(position).getDate_time());
                    Picasso.get().load(utility.BASE_URL + item_list.get(position).getProfile()).placeholder(R.drawable.logok).into(holder.profile);
                    holder.likec.setText(item_list.get(position).getAlllike() + "");
                    holder.commentc.setText(item_list.get(position).getAllcomment() + "");

                    // An empty caption hides both the caption and its more/less toggle, so a card
                    // rebound from a longer post does not keep the old text showing.
                    if (item_list.get(position).getBlog().equals("")) {
                        holder.txttt.setVisibility(View.GONE);
                        holder.readmore.setVisibility(View.GONE);
                    } else {
                        holder.txttt.setText(Html.fromHtml("" + item_list.get(position).getBlog()));
                        holder.txttt.setVisibility(View.VISIBLE);
                        holder.readmore.setVisibility(View.VISIBLE);
                    }
                    break;

                case 4:
                    if (item_list.get(position).getIslike() == 0) {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));
                    } else {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    }
                    // Unlike the other cases, the body text is set before the empty check, and
                    // only visibility depends on it.
                    holder.txttt.setText(Html.fromHtml(item_list.get(position).getBlog() + ""));
                    holder.txttitle.setText(Html.fromHtml(item_list.get(position).getTitle() + ""));

                    // Blog, darshan, reels and image cards load their banner from BASE_URL plus
                    // the item's avatar path; wallpaper cards add utility.wall between the two.
                    Picasso.get().load(utility.BASE_URL + item_list.get(position).getAvatar()).placeholder(R.drawable.logos).into(holder.banner);
                    holder.username.setText(item_list.get(position).getUserid());
                    holder.time.setText(item_list.get(position).getDate_time());
                    Picasso.get().load(utility.BASE_URL + item_list.get(position).getProfile()).placeholder(R.drawable.logok).into(holder.profile);
                    holder.likec.setText(item_list.get(position).getAlllike() + "");
                    holder.commentc.setText(item_list.get(position).getAllcomment() + "");

                    if (item_list.get(position).getBlog().equals("")) {
                        holder.txttt.setVisibility(View.GONE);
                        holder.readmore.setVisibility(View.GONE);
                    } else {
                        holder.txttt.setVisibility(View.VISIBLE);
                        holder.readmore.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (item_list.get(position).getIslike() == 0) {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));
                    } else {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    }


                    Picasso.get().load(utility.BASE_URL + item_list.get(position).getAvatar()).placeholder(R.drawable.logos).into(holder.banner);
                    holder.username.setText(item_list.get(position).getUserid());
                    holder.time.setText(item_list.get(position).getDate_time());
                    Picasso.get().load(utility.BASE_URL + item_list.get(position).getProfile()).placeholder(R.drawable.logok).into(holder.profile);
                    holder.likec.setText(item_list.get(position).getAlllike() + "");
                    holder.commentc.setText(item_list.get(position).getAllcomment() + "");

                    if (item_list.get(position).getBlog().equals("")) {
                        holder.txttt.setVisibility(View.GONE);
                        holder.readmore.setVisibility(View.GONE);
                    } else {
                        holder.txttt.setText(Html.fromHtml("" + item_list.get(position).getBlog()));
                        holder.txttt.setVisibility(View.VISIBLE);
                        holder.readmore.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    if (item_list.get(position).getIslike() == 0) {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));
                    } else {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    }


                    Picasso.get().load(utility.BASE_URL + item_list.get(position).getAvatar()).placeholder(R.drawable.logos).into(holder.banner);
                    holder.username.setText(item_list.get(position).getUserid());
                    holder.time.setText(item_list.get(position).getDate_time());
                    Picasso.get().load(utility.BASE_URL + item_list.get(position).getProfile()).placeholder(R.drawable.logok).into(holder.profile);
                    holder.likec.setText(item_list.get(position).getAlllike() + "");
                    holder.commentc.setText(item_list.get(position).getAllcomment() + "");

                    if (item_list.get(position).getBlog().equals("")) {
                        holder.txttt.setVisibility(View.GONE);
                        holder.readmore.setVisibility(View.GONE);
                    } else {
                        holder.txttt.setText(Html.fromHtml("" + item_list.get(position).getBlog()));
                        holder.txttt.setVisibility(View.VISIBLE);
                        holder.readmore.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    if (item_list.get(position).getIslike() == 0) {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));
                    } else {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    }


                    // The extra utility.wall segment is the only way wallpaper cards differ from
                    // darshan and reels cards.
                    Picasso.get().load(utility.BASE_URL + utility.wall + item_list.get(position).getAvatar()).placeholder(R.drawable.logos).into(holder.banner);
                    holder.username.setText(item_list.get(position).getUserid());
                    holder.time.setText(item_list.get(position).getDate_time());
                    Picasso.get().load(utility.BASE_URL + item_list.get(position).getProfile()).placeholder(R.drawable.logok).into(holder.profile);
                    holder.likec.setText(item_list.get(position).getAlllike() + "");
                    holder.commentc.setText(item_list.get(position).getAllcomment() + "");

                    if (item_list.get(position).getBlog().equals("")) {
                        holder.txttt.setVisibility(View.GONE);
                        holder.readmore.setVisibility(View.GONE);
                    } else {
                        holder.txttt.setText(Html.fromHtml("" + item_list.get(position).getBlog()));
                        holder.txttt.setVisibility(View.VISIBLE);
                        holder.readmore.setVisibility(View.VISIBLE);
                    }
                    break;


                // Mode "both" also maps here, so it is bound exactly like an image status.
                case 1:
                    if (item_list.get(position).getBlog().equals("")) {
                        holder.txttt.setVisibility(View.GONE);
                        holder.readmore.setVisibility(View.GONE);
                    } else {
                        holder.txttt.setText(Html.fromHtml("" + item_list.get(position).getBlog()));
                        holder.txttt.setVisibility(View.VISIBLE);
                        holder.readmore.setVisibility(View.VISIBLE);
                    }

                    if (item_list.get(position).getIslike() == 0) {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));
                    } else {
                        holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    }

                    Picasso.get().load(utility.BASE_URL + item_list.get(position).getAvatar()).placeholder(R.drawable.logos).into(holder.banner);
                    holder.username.setText(item_list.get(position).getUserid());
                    holder.time.setText(item_list.get(position).getDate_time());
                    Picasso.get().load(utility.BASE_URL + item_list.get(position).getProfile()).placeholder(R.drawable.logok).into(holder.profile);
                    holder.likec.setText(item_list.get(position).getAlllike() + "");
                    holder.commentc.setText(item_list.get(position).getAllcomment() + "");
                    break;
            }


            // Max lines toggle between 2 and 5. Any value other than 2 counts as expanded, so the
            // first tap collapses the text to 2 lines unless the layout already starts at 2.
            holder.readmore.setOnClickListener(view -> {
                if (holder.txttt.getMaxLines() == 2) {
                    holder.txttt.setMaxLines(5);
                    holder.readmore.setText("less");
                } else {
                    holder.txttt.setMaxLines(2);
                    holder.readmore.setText("more");
                }
            });
            // Single tap opens the post, double tap toggles the like
            holder.cvls.setOnTouchListener(new View.OnTouchListener() {
                // Because the detector waits to rule out a second tap, onSingleTapConfirmed fires
                // only after the double-tap timeout. A double tap therefore never also opens the
                // post.
                private GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent event) {
                        // The card is disabled and re-enabled around the callback on the same
                        // thread, so it only blocks input that arrives while itemclickme3 is still
                        // running.
                        holder.cvls.setEnabled(false);
                        if (clickListener != null) {

                            clickListener.itemclickme3(position);
                        }
                        holder.cvls.setEnabled(true);
                        return false;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        LikeMethodMe(holder, position);
                        return super.onDoubleTap(e);
                    }
                });

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    // Returning true consumes every touch, so the detector sees the whole gesture
                    // and the card's own click handling never runs.
                    return true;
                }
            });

            // The like row goes through the same toggle as a double tap, so both paths keep the
            // count, icon and item state in step.
            holder.linc.setOnClickListener(view -> {
                holder.linc.setEnabled(false);
                LikeMethodMe(holder, position);
                holder.linc.setEnabled(true);

            });

            // Hands the tapped view and bind-time position to itemclickme4. Nothing changes on the
            // card itself.
            holder.lincc.setOnClickListener(view -> {
                holder.lincc.setEnabled(false);
                if (clickListener != null) {

                    clickListener.itemclickme4(view, position);
                }
                holder.lincc.setEnabled(true);
            });

            holder.sharew.setOnClickListener(view -> {
                holder.lincc.setEnabled(false);
                if (clickListener != null) {

                    // Passes the banner ImageView and the caption's current text along with the
                    // position. For text statuses txttt is hidden, but its text is still read and
                    // may be empty.
                    clickListener.itemclickme5(view, holder.banner, holder.txttt.getText().toString(), position);
                }
                holder.lincc.setEnabled(true);
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Toggles the like for one card without waiting for any server reply: the card is updated, the
     * item's flag and total are written back, and only then is itemclickme2 told the new state.
     * Example: flag 0 with likec showing "12" becomes "13", the item gets total 13 and flag 1, and
     * itemclickme2(position, 1) is called. Doing the same again brings it back to 12, flag 0, and
     * itemclickme2(position, 0).
     */
    private void LikeMethodMe(MyViewHolder holder, int position) {
        // Both animations load the same shake resource. The first shakes the small like icon and
        // the second drives the large heart overlay, which is hidden again when it ends.
        Animation shake = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.shake);
        Animation animFadeOut = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.shake);
        holder.likemm.startAnimation(shake);

        // Logs the flag read before the toggle.
        Log.i("gggg", item_list.get(position).getIslike() + "");

        if (item_list.get(position).getIslike() == 0) {
            holder.heartdd.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));

            holder.heartdd.setVisibility(View.VISIBLE);
            // The new count comes from the number shown in likec, not from the stored total, and
            // is only changed while the stored total is at most 998. Above that, both the text and
            // the total are left as they are, and only the flag and colours flip.
            if (item_list.get(position).getAlllike() <= 998) {
                int ghy = Integer.parseInt(holder.likec.getText().toString()) + 1;
                holder.likec.setText(ghy + "");
                item_list.get(position).setAlllike(ghy);
            }
            holder.heartdd.startAnimation(animFadeOut);
            // The listener is set after startAnimation, which works because onAnimationEnd fires
            // later, when the animation finishes.
            animFadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    holder.heartdd.setVisibility(View.GONE);
                }
            });
            holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
            // The flag is flipped after the colours are set, so the next call takes the other
            // branch.
            item_list.get(position).setIslike(1);

            if (clickListener != null) {
                clickListener.itemclickme2(position, 1);
            }


        } else {
            // Unliking shows the same heart overlay, tinted gray instead of red.
            holder.heartdd.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));

            holder.heartdd.setVisibility(View.VISIBLE);


            holder.heartdd.startAnimation(animFadeOut);
            // Same rule as the like branch, but the shown number goes down by one; with "13" on
            // screen the text and stored total both become 12.
            if (item_list.get(position).getAlllike() <= 998) {
                int ghy = Integer.parseInt(holder.likec.getText().toString()) - 1;
                holder.likec.setText(ghy + "");
                item_list.get(position).setAlllike(ghy);
            }
            animFadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    holder.heartdd.setVisibility(View.GONE);
                }
            });

            holder.likemm.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.dark_gray));
            item_list.get(position).setIslike(0);
            if (clickListener != null) {
                clickListener.itemclickme2(position, 0);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows no rows instead of failing.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        setHasStableIds(true);
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the server's mode string to a layout number: 1 image (also "both"), 2 text, 3
        // video, 4 blog, 5 darshan, 6 reels, 7 wallpapers. Matching is exact and case-sensitive.
        switch (item_list.get(position).getMode()) {
            case "imgstatus":
                return 1;
            case "textstatus":
                return 2;
            case "ytvideo":
                return 3;
            case "blog":
                return 4;
            case "darshan":
                return 5;
            case "reels":
                return 6;
            case "wallpapers":
                return 7;
            case "both":
                return 1;
        }

        // Any other mode falls to the base adapter, which returns 0. That value gets the default
        // blogadoplay layout and matches no case in onBindViewHolder, so only the shared handlers
        // are attached.
        return super.getItemViewType(position);
    }

    /**
     * One holder type serves every layout: it looks up every id it might need, and whichever ones
     * the inflated layout lacks stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt, username, time, txttt, txttitle, readmore, likec, commentc;
        private ImageView banner, profile, likemm, sharew, editw, heartdd;
        private LinearLayout linc, lincc, linky, linccc;
        private ConstraintLayout cvls;

        public MyViewHolder(View itemView) {
            super(itemView);

            username = itemView.findViewById(R.id.textView113);
            time = itemView.findViewById(R.id.textView114);
            txttt = itemView.findViewById(R.id.textView117);
            txt = itemView.findViewById(R.id.textView116);
            txttitle = itemView.findViewById(R.id.textView118);

            banner = itemView.findViewById(R.id.imageView117);

            profile = itemView.findViewById(R.id.imageView118);

            linc = itemView.findViewById(R.id.linc);
            lincc = itemView.findViewById(R.id.lincc);
            likec = itemView.findViewById(R.id.textView130);
            linccc = itemView.findViewById(R.id.linccc);
            commentc = itemView.findViewById(R.id.textView131);
            likemm = itemView.findViewById(R.id.imageView140);
            heartdd = itemView.findViewById(R.id.imageView150);

            linky = itemView.findViewById(R.id.linky);
            readmore = itemView.findViewById(R.id.textView146);
            cvls = itemView.findViewById(R.id.cvls);
            editw = itemView.findViewById(R.id.imageView123);
            sharew = itemView.findViewById(R.id.imageView119);
        }
    }

    /**
     * Can be called before or after items are bound, since each handler reads clickListener only
     * when its event fires.
     */
    public void setClickListener(CommunityAdop.ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Callbacks the host implements. itemclickme2 receives the position and the new like flag (1
     * liked, 0 not) after the card has already been updated. itemclickme3 is a confirmed single
     * tap on the card, itemclickme4 a tap on the lincc row, and itemclickme5 a share tap with the
     * banner image and caption text.
     */
    public interface ItemClickListener {
        void itemclickme2(int position, int islike);

        void itemclickme3(int position);

        void itemclickme4(View view, int position);

        void itemclickme5(View view, ImageView imageView, String img, int position);


    }
}
