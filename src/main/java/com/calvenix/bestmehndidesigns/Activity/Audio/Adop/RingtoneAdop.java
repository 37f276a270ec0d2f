/*
 * Lists ringtone titles and plays a preview of each from a remote URL through one MediaPlayer that
 * all rows share. Tapping a row's card and tapping its play button run the same logic. If the
 * player was started from this same row, the tap pauses or resumes it. If another row started it,
 * the tap releases the old player and prepares a new looping one in the background. If no player
 * exists yet, the tap prepares a new one. The fields prevpos and holder1 remember the row that
 * started the current player, so that row's icon can be reset when another row takes over. The
 * ring, notification and alarm areas only pass the tap on to the listener, with a type code and
 * that area's progress bar.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Adop;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.FilterDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.IOException;
import java.util.List;

public class RingtoneAdop extends RecyclerView.Adapter<RingtoneAdop.MyViewHolder> {
        private Context mContext;
        private List<FilterDataItem.FilterData> item_list ;
    private ItemClickListener clickListener;
      /**
       * One player serves every row. It stays null until the first tap, and a tap on a different
       * row replaces it with a new player rather than reusing it.
       */
      private MediaPlayer mediaPlayer;
        private String f_name;
    /**
     * Position of the row that last created or toggled the player. It starts at 0, but while the
     * player is null a tap never reads it, so the first tap always creates a player.
     */
    private int prevpos=0;
        /**
         * Holder of that same row. Its button is switched back to the play icon when its preview
         * is paused or when another row takes over.
         */
        MyViewHolder holder1;

    /**
     * Releases the shared player if one exists, and prints any exception from release instead of
     * rethrowing it.
     */
    public void PlayerRelease(){
        if(mediaPlayer!=null){
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
        /**
         * Caches the row's views. pb4 is the spinner shown while a preview prepares. pb5, pb6 and
         * pb7 are handed to the listener for the ring, notification and alarm actions, in that
         * order.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView img;
            private CardView lin;
            private ImageButton img6;
            private ProgressBar pb4,pb5,pb6,pb7;
            private LinearLayout ring,alarm,notif;
            public MyViewHolder(View view) {
                super(view);
                lin = (CardView) view.findViewById(R.id.clv);
                img = (TextView) view.findViewById(R.id.textView37);
                img6 = (ImageButton) view.findViewById(R.id.imageButton6);
                pb4 = (ProgressBar) view.findViewById(R.id.progressBar4);
                pb5 = (ProgressBar) view.findViewById(R.id.progressBar4a);
                pb6 = (ProgressBar) view.findViewById(R.id.progressBar4q);
                pb7 = (ProgressBar) view.findViewById(R.id.progressBar4w);
                ring = (LinearLayout) view.findViewById(R.id.ring);
                notif = (LinearLayout) view.findViewById(R.id.notif);
                alarm = (LinearLayout) view.findViewById(R.id.alarm);
            }
        }

        public  RingtoneAdop(Context mContext, List<FilterDataItem.FilterData> item_list) {
            this.mContext = mContext;
            this.item_list = item_list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ringtone_lay, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Sets the title and attaches four listeners, each capturing this position and holder. An
         * exception anywhere in binding is printed, and the row is left with whatever was set up
         * before the exception.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            FilterDataItem.FilterData itemData = item_list.get(position);
            holder.img.setText(itemData.getTitle().toString());

            // A card tap either toggles the current preview or switches to this row's preview, and
            // then records this row as the current one.
            holder.lin.setOnClickListener(v -> {
                if (mediaPlayer!=null) {
                    try {
                   // Same row as last time: pause if it is playing. Otherwise resume, but only
                   // while the spinner is hidden, so a tap during background preparation does not
                   // call start early.
                   if (prevpos==position) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            holder1.img6.setImageResource(R.drawable.playy);
                        } else if (holder.pb4.getVisibility() != View.VISIBLE) {

                            mediaPlayer.start();
                            holder.img6.setImageResource(R.drawable.pausss);
                        }
                    }
                    else {
                        // A different row owns the player. Its player is freed and its play icon
                        // restored before a new player is built. Example: row 2 is playing and row
                        // 5 is tapped, so row 2 shows the play icon and row 5 shows its spinner
                        // until preparation ends.
                        mediaPlayer.release();
                        holder1.img6.setImageResource(R.drawable.playy);
                        try {
                            mediaPlayer = new MediaPlayer();
                            // The audio URL is BASE_URL followed by the item's getImgavatar path.
                            mediaPlayer.setDataSource(utility.BASE_URL + itemData.getImgavatar());
                            // Preparation runs in the background. The spinner stays visible until
                            // onPrepared starts playback, hides the spinner and switches to the
                            // pause icon.
                            mediaPlayer.prepareAsync();
                            // Looping makes the preview repeat until it is paused or replaced by
                            // another row's preview.
                            mediaPlayer.setLooping(true);
                            holder.pb4.setVisibility(View.VISIBLE);
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                    holder.pb4.setVisibility(View.GONE);
                                    holder.img6.setImageResource(R.drawable.pausss);
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                else {
                try {
                    // No player exists yet, so there is nothing to release and a player is created
                    // directly for this row.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(utility.BASE_URL + itemData.getImgavatar());
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setLooping(true);
                    holder.pb4.setVisibility(View.VISIBLE);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            holder.pb4.setVisibility(View.GONE);
                            holder.img6.setImageResource(R.drawable.pausss);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                }
                // Recorded after every tap, so the next tap can tell a toggle of this row from a
                // switch to another row.
                holder1=holder;
                prevpos=position;



            });
            // Type codes are 1 for ring, 2 for notification and 3 for alarm. Each is passed with
            // its own progress bar, which the listener can show while it works.
            holder.ring.setOnClickListener(view -> {
                if (clickListener!=null) {
                    clickListener.itemclickme2(view, position, 1, holder.pb5);
                }
            });
            holder.notif.setOnClickListener(view -> {
                if (clickListener!=null) {
                    clickListener.itemclickme2(view, position, 2, holder.pb6);
                }
            });
            holder.alarm.setOnClickListener(view -> {
                if (clickListener!=null) {
                    clickListener.itemclickme2(view, position, 3, holder.pb7);
                }
            });

            // The play button repeats the card logic with different error handling. Only
            // IllegalStateException from pause or start is caught here. A failing release is
            // printed, and a new player is still created after it.
            holder.img6.setOnClickListener(v -> {
                if (mediaPlayer!=null) {
                    if (prevpos==position) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            holder1.img6.setImageResource(R.drawable.playy);
                        } else if (holder.pb4.getVisibility() != View.VISIBLE) {

                            mediaPlayer.start();
                            holder.img6.setImageResource(R.drawable.pausss);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                  }
                  else {
                            try {
                                mediaPlayer.release();
                                holder1.img6.setImageResource(R.drawable.playy);
                            }catch (Exception e){e.printStackTrace();}

                            try {
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(utility.BASE_URL + itemData.getImgavatar());
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setLooping(true);
                                holder.pb4.setVisibility(View.VISIBLE);
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        mp.start();
                                        holder.pb4.setVisibility(View.GONE);
                                        holder.img6.setImageResource(R.drawable.pausss);
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                }
                else {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(utility.BASE_URL + itemData.getImgavatar());
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setLooping(true);
                    holder.pb4.setVisibility(View.VISIBLE);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            holder.pb4.setVisibility(View.GONE);
                            holder.img6.setImageResource(R.drawable.pausss);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                }
                holder1=holder;
                prevpos=position;

            });


        }catch (Exception e){
            e.printStackTrace();
        }

        }
    @Override
    public int getItemCount() {
 // A null list gives zero rows.
 if (item_list!=null){
     return item_list.size();
 }else {
     return 0;
 }


    }
    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }
    /**
     * Callback for the three set-as actions. The ringtone argument carries the code 1, 2 or 3.
     */
    public interface ItemClickListener {
        void itemclickme2(View view, int position, int ringtone, ProgressBar progressBar);

    }
    }
