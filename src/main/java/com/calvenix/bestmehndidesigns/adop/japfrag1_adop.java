/*
 * Lists VideoBhajan entries as text rows built from the japfrag1adop layout. Each lyrics title is
 * a slash-separated string, split into a heading and a subtitle, and the video id goes into a
 * third text view. onBindViewHolder does the splitting and sets a tap handler on the card. The
 * handler forwards the position to the ItemClickListener given through setClickListener.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class japfrag1_adop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VideoDataItem.VideoBhajan> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;


    public japfrag1_adop(Context mContext, List<VideoDataItem.VideoBhajan> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.japfrag1adop,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        try {
            VideoDataItem.VideoBhajan guru=item_list.get(position);
            String Title="";
            // For "A/B/C" the parts are A, B and C: txt shows C and txt2 shows A/B; any parts
            // after the third are dropped.
            String[] split=guru.getLyricsTitle().split("/");
            String Title1=split[0];
            String Title2=split[1];
            // A title with fewer than three parts throws on these indexes, and so does a null
            // title; the catch prints the error and that row gets no new text or click handler.
            Title=split[2];
            ((MyViewHolder) holder).txt.setText(""+Title);
            ((MyViewHolder) holder).txt2.setText(""+ Title1 + "/" + Title2);
            ((MyViewHolder) holder).txt3.setText(""+ guru.getVideoId());

            ((MyViewHolder) holder).clv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // A tap anywhere on the card reports the bind-time position.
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
        // There is no null check here, so the list must be set before the RecyclerView asks for
        // its count.
        return item_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView txt,txt2,txt3;
        private CardView clv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt=itemView.findViewById(R.id.textView51);
            txt2=itemView.findViewById(R.id.textView3);
            txt3=itemView.findViewById(R.id.textView61);
            clv=itemView.findViewById(R.id.clv);
        }
    }
    public interface ItemClickListener {
        void itemclickme1(View view, int position);
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
