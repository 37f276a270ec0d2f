/*
 * RecyclerView adapter that lists ringtones by title and previews them inline through one
 * MediaPlayer shared by all rows. Tapping the card or the play button of the row tracked by
 * prevpos toggles pause and resume. Tapping another row releases the current player, resets the
 * previous row's icon through holder1, and streams the new item from utility.BASE_URL plus its
 * avatar path, looping once prepared. The ring, notif and alarm buttons send position, a code of
 * 1, 2 or 3 and that row's progress bar to the ItemClickListener. PlayerRelease lets the host
 * release the shared player.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.RingtonePojo;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.IOException;
import java.util.List;

public class AdopterRingtone extends RecyclerView.Adapter<AdopterRingtone.MyViewHolder> {

    private Context mContext;

    private List<RingtonePojo.ringtone> item_list;
    private ItemClickListener clickListener;
    /**
     * A single player shared by every row; it stays null until the first tap and is replaced each
     * time playback moves to another row.
     */
    private MediaPlayer mediaPlayer;

    private String f_name;
    /**
     * Releases the shared player if one was ever created; an exception from release is printed,
     * not thrown.
     */
    public void PlayerRelease(){
        if (mediaPlayer != null) {

                try {
                    mediaPlayer.release();


                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }
    public AdopterRingtone(Context context, List<RingtonePojo.ringtone> item_list) {
        this.mContext = context;
        this.item_list = item_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ringtone_lay, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final AdopterRingtone.MyViewHolder holder, final int position) {

        try {
            final RingtonePojo.ringtone current_item = item_list.get(position);

            // A null title throws here, and the outer catch then skips wiring all the listeners
            // below for this row.
            holder.img.setText(current_item.getTitle().toString());





            // Example: the first tap on row 3 creates a player, since none exists, and sets
            // prevpos to 3; a second tap on row 3 pauses it; a tap on row 5 then releases that
            // player, turns row 3's icon back to play and starts streaming item 5.
            holder.lin.setOnClickListener(view -> {
                if (mediaPlayer != null) {
                    try {
                        // Same row as the last tap, so the tap toggles the existing player instead
                        // of rebuilding it.
                        if (prevpos==position) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                holder1.img6.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                            } else if (holder.pb4.getVisibility() != View.VISIBLE) {
                                mediaPlayer.start();
                                holder.img6.setImageResource(R.drawable.ic_baseline_pause_24);
                            }
                        } else {
                            // A different row was tapped: the old player is freed and the previous
                            // row's icon is reset through holder1 before the new item streams.
                            // holder1 is set whenever mediaPlayer is.
                            mediaPlayer.release();
                            holder1.img6.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                            try {
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(utility.BASE_URL + current_item.getImgavatar());
                                // prepareAsync returns at once; pb4 stays visible until onPrepared
                                // runs.
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setLooping(true);
                                holder.pb4.setVisibility(View.VISIBLE);

                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        // Playback starts only once the stream is prepared, and
                                        // then the spinner is hidden and the icon switches to
                                        // pause.
                                        mp.start();
                                        holder.pb4.setVisibility(View.GONE);
                                        holder.img6.setImageResource(R.drawable.ic_baseline_pause_24);
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    catch (Exception exc){
                        // Any exception from toggling or releasing is printed, so one failed tap
                        // does not crash the list.
                        exc.printStackTrace();
                    }
                }
                else {
                    // No player exists yet, so it is created directly, with nothing to release
                    // first.
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(utility.BASE_URL + current_item.getImgavatar());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setLooping(true);
                        holder.pb4.setVisibility(View.VISIBLE);

                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                holder.pb4.setVisibility(View.GONE);
                                holder.img6.setImageResource(R.drawable.ic_baseline_pause_24);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                    // Remembering this row's holder and position lets the next tap tell a toggle
                    // from a switch to another row.
                    holder1=holder;

                prevpos=position;

            });

            // The ring button sends code 1 together with this row's pb5.
            holder.ring.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.itemclickme2(view, position,1,holder.pb5);
                }
            });

            // The notif button sends code 2 together with this row's pb6.
            holder.notif.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.itemclickme2(view, position,2,holder.pb6);
                }
            });

            // The alarm button sends code 3 together with this row's pb7.
            holder.alarm.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.itemclickme2(view, position,3,holder.pb7);
                }
            });

            // The play button repeats the card's logic; it differs only in which exceptions each
            // step catches.
            holder.img6.setOnClickListener(view -> {
                if (mediaPlayer != null) {
                    if (prevpos==position) {
                        // Only IllegalStateException is caught around this toggle.
                        try {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                holder1.img6.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                            } else if (holder.pb4.getVisibility() != View.VISIBLE) {
                                mediaPlayer.start();
                                holder.img6.setImageResource(R.drawable.ic_baseline_pause_24);
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        try {
                            // Release failures are caught separately, so building the new player
                            // still goes ahead.
                            mediaPlayer.release();
                            holder1.img6.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(utility.BASE_URL + current_item.getImgavatar());
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setLooping(true);
                            holder.pb4.setVisibility(View.VISIBLE);

                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                    holder.pb4.setVisibility(View.GONE);
                                    holder.img6.setImageResource(R.drawable.ic_baseline_pause_24);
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
                        mediaPlayer.setDataSource(utility.BASE_URL + current_item.getImgavatar());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setLooping(true);
                        holder.pb4.setVisibility(View.VISIBLE);

                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                holder.pb4.setVisibility(View.GONE);
                                holder.img6.setImageResource(R.drawable.ic_baseline_pause_24);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                // As with the card, the holder and position are stored for the next tap.
                holder1=holder;

                prevpos=position;
            });
        } catch (Exception exc) {
            exc.printStackTrace();
        }


    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }

    /**
     * img is a TextView that holds the title, img6 is the play/pause button, pb4 shows
     * preparation, and pb5 to pb7 belong to the ring, notif and alarm actions.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView img;

        private CardView lin;

        private ImageButton img6;

        private LinearLayout ring,notif,alarm;

        private ProgressBar pb4,pb5,pb6,pb7;


        public MyViewHolder(final View view) {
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

    /**
     * prevpos starts at 0 but is not checked while mediaPlayer is null, so the first tap on row 0
     * still creates a player.
     */
    private int prevpos=0;
    /**
     * Holder of the row that started the current player, used to switch its icon back to play on
     * pause or when another row takes over.
     */
    MyViewHolder holder1;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * val is 1, 2 or 3 as sent by the ring, notif and alarm buttons, and pb is that button's
     * progress bar.
     */
    public interface ItemClickListener {
        void itemclickme2(final View view, final int position,int val,ProgressBar pb);
    }
}
