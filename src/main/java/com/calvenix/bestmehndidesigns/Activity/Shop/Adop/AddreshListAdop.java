/*
 * Binds a list of saved addresses into RecyclerView rows, each showing a name and an address and
 * carrying an edit control. The host passes the list in at construction and registers an
 * ItemClickListener through setClickListener. Taps on a row's edit view go to that listener with
 * the row position, and the host decides what to do with that position.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.Item.AddressListDataItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class AddreshListAdop extends RecyclerView.Adapter<AddreshListAdop.MyViewHolder> {

    private  List<AddressListDataItem.AddressList> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;

    public AddreshListAdop(Context mContext, List<AddressListDataItem.AddressList> item_list){
        this.mContext = mContext;
        this.item_list = item_list;

    }

    @Override
    public AddreshListAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.address_list,parent,false);
        return new AddreshListAdop.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, final int position) {
        try {
            // The position is the adapter position at bind time, and the lambda below captures
            // this same value, so a tap reports where the row was when it was last bound.
            final AddressListDataItem.AddressList list = item_list.get(position);
            // Concatenating with an empty string turns a null name or address into the text "null"
            // instead of throwing.
            holder.txt1.setText(""+list.getName());
            holder.txt2.setText(""+list.getAddress());
            holder.editw.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.itemclickme2(view, position);
                }
            });

        }catch (Exception e){
            // Any exception during binding is only logged, so the steps after the failing one are
            // skipped for this row and the list keeps running.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty, so the adapter shows no rows instead of failing.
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
        private TextView txt1,txt2,editw;
        private ImageView img;
        private LinearLayout lin;
        public MyViewHolder ( View view){
            super(view);

            lin = view.findViewById(R.id.lin);
            img = view.findViewById(R.id.imageView105);
            txt1 = view.findViewById(R.id.textView268);
            txt2 = view.findViewById(R.id.textView105);

            editw = view.findViewById(R.id.textView226);

        }
    }

    public interface ItemClickListener {
        public void itemclickme2(View view, int position);
    }
}
