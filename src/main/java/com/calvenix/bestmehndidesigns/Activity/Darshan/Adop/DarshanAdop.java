/*
 * Adapts a list of strings to RecyclerView rows inflated from the darashanlist layout and forwards
 * row taps to a listener. The row count follows the list size, and each bound row wires its
 * container's click to the listener with the row position. The host must call setClickListener
 * before taps can reach it.
 */
package com.calvenix.bestmehndidesigns.Activity.Darshan.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class DarshanAdop  extends RecyclerView.Adapter<DarshanAdop.MyViewHolder> {

    /**
     * Backing list; a null list yields zero rows in getItemCount instead of failing.
     */
    private List<String> item_list;
    private int check_fav;
    /**
     * Set through setClickListener; while it is null, taps on rows do nothing.
     */
    private ItemClickListener clickListener;

    private Context mContext;

    public DarshanAdop(Context mContext, List<String> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        private TextView txt1;
        private ImageView img;
        private LinearLayout lin;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin = itemView.findViewById(R.id.linearLayout40);
            img = itemView.findViewById(R.id.imageView105);
            txt1 = itemView.findViewById(R.id.textView183);
        }
    }

    @NonNull
    @Override
    public DarshanAdop.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself when
        // it lays out the list.
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.darashanlist, parent, false);
        return new DarshanAdop.MyViewHolder(contactView);

    }

    @Override
    public void onBindViewHolder(@NonNull final DarshanAdop.MyViewHolder holder, int position) {
        try {
            String item = item_list.get(position);
            // The lambda captures the position passed at bind time, so a row reports the index it
            // had when it was last bound.
            holder.lin.setOnClickListener(v -> {
                if (clickListener!=null) clickListener.itemclickme2(v,position);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows rather than throwing.
        if (item_list != null) return item_list.size();
        else return 0;
    }

    // allows clicks events to be caught
    public void setClickListener(DarshanAdop.ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemclickme2(View view, int position);
    }

}
