/*
 * Supplies rows for a RecyclerView from a list of strings, each row inflated from one header-bar
 * layout. Binding colours the two text views black and attaches a click handler to the row's
 * LinearLayout. That handler forwards the row position to whichever ItemClickListener was
 * registered through setClickListener. The size of the string list decides how many rows exist.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate.Adop;

import android.annotation.SuppressLint;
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

public class DonorAdop extends RecyclerView.Adapter<DonorAdop.MyViewHolder> {
    private List<String> item_list;
    private Context mContext;
    private ItemClickListener clickListener;
    private int check_fav;

    public DonorAdop(Context mContext, List<String> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @NonNull
    @Override
    public DonorAdop.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_header_bar, parent, false);
        return new DonorAdop.MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final DonorAdop.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            // Fetching the item first means an out-of-range position throws here and is caught
            // below, so the colours and click handler are not set on that row.
            String modal = item_list.get(position);

            // Colours are set again on each bind, so a recycled holder shows the same colours as a
            // fresh one.
            holder.txt1.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.txt2.setTextColor(mContext.getResources().getColor(R.color.black));

                holder.lin.setOnClickListener(view -> {
                    // The listener field is read when the row is clicked, not when it is bound, so
                    // a listener registered after binding still receives clicks. The position
                    // passed is the value captured at bind time.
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

        // A null list is reported as zero rows instead of failing.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }

    public void setClickListener(DonorAdop.ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;

    }


    public interface ItemClickListener {
        void itemclickme2(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin;
        private ImageView img;
        private TextView txt1, txt2;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every later bind.
            lin = itemView.findViewById(R.id.linearLayout30);
            img = itemView.findViewById(R.id.imageView118);
            txt1 = itemView.findViewById(R.id.textView113);
            txt2 = itemView.findViewById(R.id.textView114);
        }
    }
}
