/*
 * Feeds a RecyclerView with one row per string in a list, each row inflated from the donate_slider
 * layout. Binding only attaches a click handler to the row's LinearLayout. The handler passes the
 * row's position to the ItemClickListener set through setClickListener, if one has been set.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate.Adop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class sliderAdop extends RecyclerView.Adapter<sliderAdop.MyViewHolder> {
    private List<String> item_list;
    private Context mContext;
    private ItemClickListener clickListener;
    private int check_fav;

    public sliderAdop(Context mContext, List<String> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public sliderAdop.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate( R.layout.donate_slider, parent, false);
        return new sliderAdop.MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final sliderAdop.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            // An out-of-range position makes this get throw; the catch below logs the exception,
            // and the row gets no freshly set click handler.
            String modal = item_list.get(position);

                    holder.lin.setOnClickListener(view -> {
                        // The null check runs at click time, so clicks before any listener is
                        // registered are ignored, and a later setClickListener takes effect
                        // without rebinding.
                        if (clickListener != null) {
                            clickListener.itemclickme2(view, position);
                        }
                    });



        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {

        // A null list yields zero rows.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }

    public void setClickListener(sliderAdop.ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;

    }


    public interface ItemClickListener {
        void itemclickme2(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin;
        private ImageView img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are found by id once per holder, so binding does no view lookups.
            lin = itemView.findViewById(R.id.lin);
            img = itemView.findViewById(R.id.imageView187);

        }
    }
}
