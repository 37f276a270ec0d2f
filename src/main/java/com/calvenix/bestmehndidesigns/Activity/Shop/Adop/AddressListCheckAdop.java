/*
 * Shows saved addresses as a single-choice list in which one row's radio button is marked as
 * selected. The selected position lives in prev, which starts at 0. holder1 remembers the view
 * holder showing the checked button, so a tap can uncheck it directly without rebinding. Binding
 * sets each radio from prev, and a row tap first notifies the registered ItemClickListener and
 * then moves the selection.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.AddressListDataItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class AddressListCheckAdop extends RecyclerView.Adapter<AddressListCheckAdop.MyViewHolder> {

    private  List<AddressListDataItem.AddressList> item_list;
    private Context mContext;
    /**
     * Position of the selected address; every bind compares against it, so recycled holders show
     * the right check state.
     */
    private int prev = 0;
    /**
     * Holder last bound or tapped at the selected position; the click handler unchecks its radio
     * when the selection moves.
     */
    private MyViewHolder holder1;
    private ItemClickListener clickListener;

    public AddressListCheckAdop(Context mContext, List<AddressListDataItem.AddressList> item_list){
        this.mContext = mContext;
        this.item_list = item_list;


    }

    @Override
    public AddressListCheckAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.address_checklist,parent,false);
        return new AddressListCheckAdop.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        try {
            // the first address starts out selected
            holder.radio.setChecked(position == prev);
            if (position == prev) {
                holder1 = holder;
            }
            final AddressListDataItem.AddressList list = item_list.get(position);
            holder.txt1.setText("" + list.getName());
            holder.txt2.setText("" + list.getAddress());


            // The selection only moves when a listener is registered, because the update sits
            // inside the null check.
            holder.lin.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.itemclickme2(view, position);
                    // Example: with prev at 0, tapping row 2 unchecks holder1's radio, checks row
                    // 2's, and sets prev to 2 and holder1 to row 2's holder; tapping row 2 again
                    // only calls the listener.
                    if (position != prev) {
                        holder1.radio.setChecked(false);
                        holder.radio.setChecked(true);
                        prev = position;
                        holder1 = holder;
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        if(item_list!=null){
        return item_list.size();}
        else{
            return 0;
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt1, txt2;
        private RadioButton radio;
        private LinearLayout lin;
        public MyViewHolder(View view) {
            super(view);
            lin = view.findViewById(R.id.linearLayout40);

            radio = view.findViewById(R.id.radioButton5);

            txt1 = view.findViewById(R.id.textView268);
            txt2 = view.findViewById(R.id.textView105);


        }
    }

    public interface ItemClickListener {
        public void itemclickme2(View view, int position);
    }
}
