/*
 * Shows the shopping cart from CartItemEntity records, with title, prices, discount, image and a
 * quantity counter driven by plus and minus buttons. Each button reads the current count from the
 * quantity TextView and passes the proposed new quantity to the host through ItemClickListener. In
 * the normal case the button also updates the text itself. Storing the change, and handling a drop
 * to 0, are left to the listener.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Adop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shop.DB.CartItemEntity;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CartAdopter extends RecyclerView.Adapter<CartAdopter.MyViewHolder> {

    private  List<CartItemEntity> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;

    public CartAdopter(Context mContext, List<CartItemEntity> item_list){
        this.mContext = mContext;
        this.item_list = item_list;


    }

    @Override
    public CartAdopter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.shopcart_item,parent,false);
        return new CartAdopter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, final int position) {
        try {
            final CartItemEntity list = item_list.get(position);
            holder.title.setText(""+list.getTitle());
            holder.sp.setText(""+list.getSprice());
            holder.mrp.setText(""+list.getPrice());

            // The quantity text is the counter's working value: the button handlers below parse it
            // back, so it must hold a plain integer.
            holder.quantity.setText(""+list.getQuantity());

            double sp = Double.parseDouble(list.getSprice());
            double mrp = Double.parseDouble(list.getPrice());

            // Same discount rule as the product lists: a price of 200 and a selling price of 150
            // give ((200 - 150) * 100) / 200 = 25, shown as "25% Off".
            double off = ((mrp - sp) *100)/mrp;
            holder.percent.setText((int)off+"% Off");
            String imgurl = utility.BASE_URL+list.getImage1();

            Picasso.get().load(imgurl).placeholder(R.drawable.logos).into(holder.img);

            holder.button_dec.setOnClickListener(view -> {
                int value = Integer.parseInt(holder.quantity.getText().toString());
                // At quantity 1 a tap reports 0 to the listener but leaves the text at 1, so any
                // removal of the item has to come from the listener's side.
                if(value ==1){
                        if (clickListener != null) {
                            clickListener.itemclickme2(view, position, value - 1);
                        }
                }else{
                    // Otherwise the new count is reported and shown, so 3 becomes 2; with no
                    // listener registered nothing changes.
                    if (clickListener != null) {
                        clickListener.itemclickme2(view, position, value - 1);
                        holder.quantity.setText((""+(value-1)));

                    }
                }

            });

            holder.button_inc.setOnClickListener(view -> {
                int value = Integer.parseInt(holder.quantity.getText().toString());
                // At the stored maximum the count stays put: the listener still gets the unchanged
                // value and a toast names the limit, and both happen only when a listener is set.
                if(value == Integer.parseInt(list.getMaxquantity())){
                    if (clickListener != null) {
                        Toast.makeText(mContext, "Max Quantity is "+list.getMaxquantity(), Toast.LENGTH_LONG).show();
                        clickListener.itemclickme2(view, position, value);
                    }
                }else{
                    // Below the maximum the count goes up by one, so 2 becomes 3 when the maximum
                    // is 5, and the text is updated to match.
                    if (clickListener != null) {
                        clickListener.itemclickme2(view, position, value + 1);
                        holder.quantity.setText((""+(value+1)));

                    }
                }

            });



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // A null list shows an empty cart.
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
        private TextView title,sp,mrp,percent,quantity;
        private ImageView img;
        private LinearLayout lin;
        private Button button_inc,button_dec;

        public MyViewHolder ( View view){
            super(view);


            img = view.findViewById(R.id.imageView103);
            title = view.findViewById(R.id.textView105);
            sp = view.findViewById(R.id.textView107);
            mrp = view.findViewById(R.id.textView270);
            percent = view.findViewById(R.id.textView109);
            quantity = view.findViewById(R.id.textView210);

            button_dec = view.findViewById(R.id.button22);
            button_inc = view.findViewById(R.id.button18);

        }
    }

    public interface ItemClickListener {
        public void itemclickme2(View view, int position,int quantity);
    }
}
