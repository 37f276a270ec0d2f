/*
 * Lists Home_Data.bhajanvideo entries as rows from the japfrag2adop layout. Each lyrics title is
 * split on slashes into two text lines, and the video id goes into a third. Only the image view
 * imageView74 reacts to taps, and it forwards the bound position to the ItemClickListener set
 * through setClickListener.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.Home_Data;

import java.util.List;

public class japfrag2_adop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Home_Data.bhajanvideo> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;


    public japfrag2_adop(Context mContext, List<Home_Data.bhajanvideo> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.japfrag2adop,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        try {
            Home_Data.bhajanvideo guru=item_list.get(position);
            String Title1="";
            String Title2="";
            // For "A/B", txt shows B and txt2 shows A, the reverse of the text order; parts after
            // the second are ignored.
            String[] split=guru.getLyricsTitle().split("/");
            // A title with no slash has one part, so split[1] throws; the catch prints the error
            // and leaves that row's views and listener unchanged.
            Title1=split[1];
            Title2=split[0];
            ((MyViewHolder) holder).txt.setText(""+Title1);
            ((MyViewHolder) holder).txt2.setText(""+Title2);
            ((MyViewHolder) holder).txt3.setText(""+ guru.getVideoId());
            ((MyViewHolder) holder).img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // Only the image is clickable here, not the whole row; nothing happens
                        // while no listener is set.
                        clickListener.itemclickme1(view, position);
                    }
                }
            });

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        // The list must be non-null before the RecyclerView asks for its size.
        return item_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView img;
        private TextView txt,txt2,txt3;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.imageView74);
            txt=itemView.findViewById(R.id.textView51);
            txt2=itemView.findViewById(R.id.textView3);
            txt3=itemView.findViewById(R.id.textView61);
        }
    }
    public interface ItemClickListener {
        void itemclickme1(View view, int position);
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
