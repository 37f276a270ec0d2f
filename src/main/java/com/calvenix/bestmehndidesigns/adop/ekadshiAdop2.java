/*
 * Shows ekadashi entries as ekadshi2layout cards, each filling three text views from HTML fields
 * of the entry at that position, with a string resource appended to the first. Tapping a card
 * opens CommonTextView with that same entry's id and tab5 content, so binding and navigation both
 * read the item at the bound index.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.EkadshiPojo;

import java.util.List;

public class ekadshiAdop2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EkadshiPojo.ekadashi> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;
    private Boolean idFlag;
    public ekadshiAdop2(Context mContext, List<EkadshiPojo.ekadashi> product_list,boolean id) {
        this.mContext = mContext;
        this.item_list = product_list;
        this.idFlag=id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ekadshi2layout, viewGroup, false);


        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int i) {
        try {
            // Only MyViewHolder is created by this adapter, so this check guards the casts below
            // rather than choosing between layouts.
            if(holder1 instanceof MyViewHolder){

                // If a getter returns null, toString throws; the catch prints the error and the
                // row keeps whatever was already set on it.
                EkadshiPojo.ekadashi m = item_list.get(i);
                ((MyViewHolder)holder1).txt1.setText(Html.fromHtml(m.getTab1().toString())+" " + mContext.getString(R.string.home15));
                ((MyViewHolder)holder1).txt2.setText(Html.fromHtml(m.getTab2().toString()));
                ((MyViewHolder)holder1).txt3.setText(Html.fromHtml(m.getTab3().toString()));
                ((MyViewHolder)holder1).lin.setOnClickListener(view -> {
                    // The name extra is tab1 plus a fixed Hindi suffix and mode is the string "5".
                    // The data extra is built by concatenating tab5 onto an empty string, so a
                    // null tab5 arrives as the text "null".
                    Intent k=new Intent(mContext, CommonTextView.class);
                    k.putExtra("name",m.getTab1()+" व्रत कथा");
                    k.putExtra("mode","5");
                    k.putExtra("id",m.getId());
                    k.putExtra("data",""+m.getTab5());
                    mContext.startActivity(k);
                });

            }

        }
        catch (Exception e){e.printStackTrace();}

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }

    /**
     * Holds the tappable card and the three text views of ekadshi2layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt1,txt2,txt3;
        private CardView lin;


        public MyViewHolder(View view) {
            super(view);

            lin=view.findViewById(R.id.cardView5);
            txt1=view.findViewById(R.id.textView68);
            txt2=view.findViewById(R.id.textView72q3);
            txt3=view.findViewById(R.id.textView72q2);


        }
    }




    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {

        void itemclickme2(View view, int position);

    }

}
