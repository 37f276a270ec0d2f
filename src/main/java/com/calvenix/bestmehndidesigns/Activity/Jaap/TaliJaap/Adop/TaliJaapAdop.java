/*
 * Shows a list of RamTaliItemEntry rows as cards inflated from japfrag2adop, each with the mantra
 * text (or a fixed label for recorded entries), a remain/count progress string and a date. The
 * status string given at construction decides which view takes taps. Under "pending" the image is
 * hidden and the whole card reports taps; under any other status only the image is wired. Taps
 * reach the caller only through the ItemClickListener set with setClickListener, which receives
 * the position the row was bound at.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliItemEntry;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class TaliJaapAdop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int check_fav;
    private Context mContext;
    private ItemClickListener clickListener;
    private List<RamTaliItemEntry> item_list;
    private String status;

    public TaliJaapAdop(Context mContext, List<RamTaliItemEntry> item_list, String status) {
        this.mContext = mContext;
        this.item_list = item_list;
        this.status = status;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.japfrag2adop, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        try {
            RamTaliItemEntry data = item_list.get(position);
        // When mode is true the mantra text is not shown; a fixed label takes its place.
        if (data.isMode()==true){
            ((MyViewHolder) holder).txt.setText( "Your Recording Mantra");
        }else {
            ((MyViewHolder) holder).txt.setText( ""+data.getMantra());
        }
            ((MyViewHolder) holder).txt2.setText(data.getRemain()+ "/"+data.getCount());
            ((MyViewHolder) holder).txt3.setText(""+data.getDate());

            // Example: status "pending" hides img and makes clv tappable, while "complete" leaves
            // img visible and attaches the click to img alone.
            if (status.equals("pending")) {
                ((MyViewHolder) holder).img.setVisibility(View.GONE);
                ((MyViewHolder) holder).clv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If setClickListener has not been called yet, taps are silently ignored.
                        if (clickListener != null) {
                            // position is captured when the row is bound, so the listener gets the
                            // position the row had at its last bind.
                            clickListener.itemclickme1(v, position);
                        }
                    }
                });
            }
        else {
                ((MyViewHolder) holder).img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.itemclickme1(v, position);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception thrown while binding is only printed, and the row keeps whatever the
            // view already showed.
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // The row count is read directly from the list handed to the constructor, so later changes
        // to that list appear after a notify call.
        return item_list.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
    /**
     * Caller-side tap callback; pos is the adapter position captured at bind time.
     */
    public interface ItemClickListener {
        void itemclickme1(View view, int pos);
    }

    /**
     * Looks up the five views once per inflated layout, so binding does not repeat findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private CardView clv;
        private TextView txt,txt2,txt3;
        public MyViewHolder(View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.imageView74);
            clv=itemView.findViewById(R.id.clv);
            txt=itemView.findViewById(R.id.textView51);
            txt2=itemView.findViewById(R.id.textView3);
            txt3=itemView.findViewById(R.id.textView61);
        }
    }
}
