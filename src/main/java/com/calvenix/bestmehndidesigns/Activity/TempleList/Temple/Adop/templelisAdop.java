/*
 * Lists temples as cards that show each temple's name and address, both rendered from HTML.
 * Tapping a card opens TempleDetails and passes that temple's id as the extra "id". The list is
 * held by reference, and a null list is shown as empty.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Adop;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem.TempleListPojo;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.TempleDetails;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class templelisAdop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private int check_fav;
    private List<TempleListPojo.temples> item_list;

    /**
     * The list is stored as given, not copied. Only the context and the list are kept from the
     * arguments.
     */
    public templelisAdop(Context mContext, List<TempleListPojo.temples> item_list,boolean nea) {
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType plays no part here.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.templelist_item, parent, false);

        return new MyViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is caught and printed, so one bad row does not stop the
        // list. For example, a null name makes toString() throw, and that row keeps whatever text
        // its recycled view already held.
        try {
            if (holder instanceof MyViewHolder1) {
                // guru is final so the click listener can capture it. Each bind sets a fresh
                // listener, which replaces the one left from the view's previous position.
                final TempleListPojo.temples guru = item_list.get(position);
                ((MyViewHolder1) holder).txt1.setText(Html.fromHtml(guru.getName().toString()));
                ((MyViewHolder1) holder).txt2.setText(Html.fromHtml(guru.getAddress().toString()));

                ((MyViewHolder1) holder).locas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, TempleDetails.class);
                        // The id is the only data passed on, so the detail screen works from the
                        // id alone.
                        i.putExtra("id", guru.getId());
                        mContext.startActivity(i);
                    }
                });

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView draws nothing instead of failing.
        if(item_list!=null){
            return item_list.size();
        }else{
            return 0;
        }
    }

    /**
     * Holds the views of templelist_item. Binding uses only txt1, txt2 and locas, the clickable
     * card.
     */
    public class MyViewHolder1 extends RecyclerView.ViewHolder{
        private CardView locas;
        private CardView lin;
        private TextView txt1,txt2;
        private ImageButton img24;
        private ImageButton img25;

        public MyViewHolder1(View itemView) {
            super(itemView);
            lin=itemView.findViewById(R.id.clv);
            txt1=itemView.findViewById(R.id.textView51);
            txt2=itemView.findViewById(R.id.textView2);
            img25=itemView.findViewById(R.id.imageButton25);
            img24=itemView.findViewById(R.id.imageButton24);
            locas=itemView.findViewById(R.id.clcallq7);
        }
    }

}
