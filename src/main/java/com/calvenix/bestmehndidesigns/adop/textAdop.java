/*
 * Shows each quote from a list of TextStatus items in a card with a row of action icons. Each bind
 * sets the quote text and a random dark card colour, then wires the handlers. These pick a random
 * background image, pick a new colour, toggle italic and bold, share the text through the system
 * chooser and copy it to the clipboard. Two more pass taps to the optional listener, one of them
 * with a bitmap snapshot of the card. The style toggles keep their state on the ViewHolder, while
 * image and colour changes live only in the views.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.QuotesDataItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;
import java.util.Random;

public class textAdop extends RecyclerView.Adapter<textAdop.MyViewHolder> {
    private List<QuotesDataItem.TextStatus> item_list;
    private ItemClickListener clickListener;




    private Context mContext;
    private int check_fav=0;


    public textAdop(Context mContext, List<QuotesDataItem.TextStatus> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView lin;
        private TextView txt;
        private ImageView img1,img63,sharet,img2,colorb,imageb,bold1,img67,italic1;
        /**
         * These flags belong to the holder, not to a quote, and onBindViewHolder does not reset
         * them.
         */
        private boolean flagI = false,flagB=false;
        private LinearLayout linm ;

        public MyViewHolder(View view) {
            super(view);
            lin = (CardView) view.findViewById(R.id.clv);
            img1 = (ImageView) view.findViewById(R.id.imageView3);
            img2 = (ImageView) view.findViewById(R.id.imageView4);
            sharet = (ImageView) view.findViewById(R.id.imageView61);
            colorb = (ImageView) view.findViewById(R.id.imageView62);
            imageb = (ImageView) view.findViewById(R.id.imageView64);
            bold1 = (ImageView) view.findViewById(R.id.imageView65);
            img67= (ImageView) view.findViewById(R.id.imageView67);
            italic1 = (ImageView) view.findViewById(R.id.imageView66);
            img2 = (ImageView) view.findViewById(R.id.imageView4);
            txt = (TextView) view.findViewById(R.id.textView);
            linm = (LinearLayout) view.findViewById(R.id.linm);
            img63 = (ImageView) view.findViewById(R.id.imageView63);
        }
    }
    @NonNull
    @Override
    public textAdop.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.textviewadop, parent, false);
        return new textAdop.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {



            // guru is final so the click handlers below can read the quote this row was bound to.
            final QuotesDataItem.TextStatus guru = item_list.get(position);
            holder.txt.setText(guru.getTextquote());

            Random rnd = new Random();
            // Each channel is drawn from 0 to 99 with full alpha, so the card is always a dark,
            // opaque shade. For example, draws of 40, 80 and 10 give argb(255, 40, 80, 10). A new
            // colour is chosen on every bind, so a row scrolled back into view is repainted.
            int color = Color.argb(255, rnd.nextInt(100), rnd.nextInt(100), rnd.nextInt(100));
            holder.lin.setCardBackgroundColor(color);

            holder.imageb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Fourteen drawable ids. One is chosen at random on each tap and shown in
                    // img63 over the card.
                    int[] images = {R.drawable.db1, R.drawable.db2, R.drawable.db3, R.drawable.db4, R.drawable.db5, R.drawable.db6, R.drawable.db7, R.drawable.db8, R.drawable.db9, R.drawable.db10, R.drawable.db11, R.drawable.db12, R.drawable.db13, R.drawable.db14};
                    holder.img63.setVisibility(View.VISIBLE);
                    int rnd = new Random().nextInt(images.length - 1);
                    if (rnd <images.length && rnd>=0)
                        holder.img63.setImageResource(images[rnd]);
                }
            });

            holder.colorb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding img63 lets the new card colour show instead of the overlay image.
                    holder.img63.setVisibility(View.GONE);
                    Random rnd = new Random();
                    int color = Color.argb(255, rnd.nextInt(100), rnd.nextInt(100), rnd.nextInt(100));
                    holder.lin.setCardBackgroundColor(color);
                }
            });

            holder.italic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each branch sets a whole typeface from a single style. So switching italic
                    // on or off also replaces a bold face applied through bold1, while flagB is
                    // left unchanged here.
                    if(holder.flagI){
                        holder.flagI = false;
                        // The icon tint shows the state: white for off, and red from the dialog
                        // library's palette for on.
                        holder.italic1.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                        holder.txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }else{

                        holder.flagI = true;
                        holder.italic1.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                        holder.txt.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                    }
                }
            });



            holder.bold1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the italic toggle, using flagB and Typeface.BOLD.
                    if(holder.flagB){
                        holder.flagB = false;
                        holder.bold1.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                        holder.txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }else{

                        holder.flagB = true;
                        holder.bold1.setColorFilter(ContextCompat.getColor(mContext, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                        holder.txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            });

            holder.sharet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name) + "Quotes");
                    // The shared text is the quote followed directly by a promotional line with
                    // the app name and a store link built from this app's package name.
                    share.putExtra(Intent.EXTRA_TEXT, guru.getTextquote() + "Download and Share HD Status  via " + mContext.getString(R.string.app_name) + " - \nhttp://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                    mContext.startActivity(Intent.createChooser(share, "Share via"));
                }
            });

            holder.img67.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener these icons do nothing.
                    if (clickListener!=null)
                        clickListener.itemclickme3w(v,position);
                }
            });

            holder.img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snapshot is only taken when a listener exists to receive it.
                    if (clickListener!=null)
                    {try{
                        // linm is hidden so the captured card leaves it out, then shown again
                        // right after drawing.
                        holder.linm.setVisibility(View.INVISIBLE);
                        Bitmap bitmap = loadBitmapFromView(holder.lin);
                        holder.linm.setVisibility(View.VISIBLE);
                        clickListener.itemclickme2(v,position,bitmap);
                    } catch (Exception e) {
                        Log.i("crashhhhhhh", "" + e.getMessage());
                    }
                    }
                }
            });


            holder.img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // img2 and the quote text do the same thing: they put the quote on the system
                    // clipboard as plain text labelled "Quote" and confirm with a long toast.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Quote", guru.getTextquote());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, "This Status Quote Copy.", Toast.LENGTH_LONG).show();
                }
            });

            holder.txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Quote", guru.getTextquote());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, "This Status Quote Copy.", Toast.LENGTH_LONG).show();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the card's current look into a new ARGB_8888 bitmap the size of the view. A width or
     * height of 0 makes createBitmap throw IllegalArgumentException. At 4 bytes per pixel, a 1000
     * by 800 card takes 3.2 MB.
     */
    public Bitmap loadBitmapFromView(CardView v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }
    /**
     * img1 fires itemclickme2 with the card snapshot. img67 fires itemclickme3w with only the view
     * and position.
     */
    public interface ItemClickListener {
        void itemclickme2(View view, int position  ,Bitmap bitmap);
        void itemclickme3w(View view, int position);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
