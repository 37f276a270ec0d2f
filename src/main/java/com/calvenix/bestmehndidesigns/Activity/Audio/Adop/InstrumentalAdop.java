/*
 * Builds a vertical list of category sections, each with a title, a view-all link and a horizontal
 * nested list of that category's items. Two lists run in parallel: item_list gives each section
 * its CatData list and sets the row count, and item_list1 gives the matching category at the same
 * index. The view-all link opens AudioByAlbum with the category's title and id. Taps inside a
 * nested list come back through this adapter, which acts as LofiAdop's listener, and are passed
 * unchanged to this adapter's own listener. This adds the section index that was given to each
 * nested adapter.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Adop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.AudioByAlbum;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.ItemData;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class InstrumentalAdop extends RecyclerView.Adapter<InstrumentalAdop.MyViewHolder> implements LofiAdop.ItemClickListener{
    /**
     * One inner list per section; its size sets the number of sections.
     */
    private List<List<ItemData.CatData>> item_list;
    /**
     * Must hold at least as many entries as item_list. A shorter list makes get throw in
     * onBindViewHolder, and that section is left unfilled.
     */
    private List<ItemData.AllCategories> item_list1;
    private Context mContext;

    private int check_fav;

   private ItemClickListener clickListener;

    public InstrumentalAdop(Context context, List<List<ItemData.CatData>> item_list, List<ItemData.AllCategories> item_list1) {
        this.mContext = context;

        this.item_list = item_list;
        this.item_list1 = item_list1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView lin;
        private TextView txt,viewall;
        private RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            lin = view.findViewById(R.id.clv);
            txt = view.findViewById(R.id.textView302);
            viewall = view.findViewById(R.id.textView292);
            recyclerView = view.findViewById(R.id.lofi);
         



        }


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instrumental_adop, viewGroup, false);



        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            final List<ItemData.CatData> item = item_list.get(position);
            final ItemData.AllCategories item1 = item_list1.get(position);
            // Each bind creates a fresh horizontal layout manager, because a RecyclerView holds
            // one layout manager and the inner list scrolls sideways.
            LinearLayoutManager layoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            holder.txt.setText(item1.getCategory());
            // Starts AudioByAlbum from mContext with action categorywisecontents plus this
            // category's title and id, so mContext must be able to launch activities.
            holder.viewall.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, AudioByAlbum.class);
                intent.putExtra("action","categorywisecontents");
                intent.putExtra("title",item1.getCategory());
                intent.putExtra("catid",item1.getId());
                mContext.startActivity(intent);
            });
            holder.recyclerView.setLayoutManager(layoutManager);

            // A new inner adapter is built on every bind and given this section's items and
            // position, so taps inside it can report which section they came from.
            LofiAdop lofiAdop = new LofiAdop(mContext,item,position);
            holder.recyclerView.setAdapter(lofiAdop);
            // Registers this adapter as the nested listener; inner taps return through
            // itemclickme2 and itemclickmeCatPauseOrPlay below.
            lofiAdop.setClickListener(this);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (item_list != null)
            return item_list.size();
        else
            return 0;
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Stored in a field read at tap time; with no listener set, the relayed nested taps are
        // dropped.
        this.clickListener = itemClickListener;
    }

    @Override
    public void itemclickme2(View view, int position, int pos) {
         if (clickListener != null){
             clickListener.itemclickme2CatWise(view,position,pos);
         }
    }

    @Override
    public void itemclickmeCatPauseOrPlay(View view, boolean play) {
        if (clickListener != null){
            clickListener.itemclickmeCatPauseOrPlay(view,play);
        }
    }

    // implemented by the owner to respond to click events
    public interface ItemClickListener {
        void itemclickmeCatPauseOrPlay(View view,boolean play);
        void itemclickme2CatWise(View view, int pos,int intpos);
    }
}
