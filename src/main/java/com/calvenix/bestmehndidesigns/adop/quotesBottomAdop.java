/*
 * Shows a list of TextStatus quotes, each row with the quote text, a copy icon and a button.
 * Tapping the text or the icon copies the quote to the system clipboard and shows a long toast.
 * Tapping the button instead sends the bound position to the ItemClickListenerw set through
 * setClickListener. The mContext given to the constructor supplies the clipboard service and the
 * toast, so it must stay valid while rows can be tapped.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.QuotesDataItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class quotesBottomAdop extends RecyclerView.Adapter<quotesBottomAdop.MyViewHolder> {
    private List<QuotesDataItem.TextStatus> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListenerw clickListener;
    public quotesBottomAdop(Context mContext , List<QuotesDataItem.TextStatus> item_list1) {
        this.mContext = mContext;
        this.item_list = item_list1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_bottom_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position  ) {
       try {
           // Declared final so that the click handlers below can read the item captured at bind
           // time.
           final QuotesDataItem.TextStatus guru = item_list.get(position);

           holder.txt.setText(guru.getTextquote());

           holder.button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

                   if (clickListener != null) {
                       // With no listener set, the button does nothing; the adapter has no default
                       // action for it.
                       clickListener.itemclickme3w(view, position);
                   }

               }
           });

           // The icon and the text each get their own handler, and both run the same
           // copy-and-toast steps.
           holder.img67.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                       ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                       // The clip label is Quote, and its content is the captured item's text.
                       ClipData clip = ClipData.newPlainText("Quote", guru.getTextquote());
                       // setPrimaryClip replaces whatever the clipboard held before.
                       clipboard.setPrimaryClip(clip);
                       Toast.makeText(mContext, "This Status Quote Copy.", Toast.LENGTH_LONG).show();
               }
           });

           holder.txt.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                   ClipData clip = ClipData.newPlainText("Quote", guru.getTextquote());
                   clipboard.setPrimaryClip(clip);
                   Toast.makeText(mContext, "This Status Quote Copy.", Toast.LENGTH_LONG).show();
               }
           });
       }catch (Exception  e)
       {
           // A failure while binding is printed, and the row's earlier handlers stay attached.
           e.printStackTrace();
       }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if(item_list!=null)
            return item_list.size();
        else
            return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private CardView lin;
        private TextView txt;
        private ImageView img67;
        private Button button;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin=itemView.findViewById(R.id.clv);
            img67=itemView.findViewById(R.id.imageView4);
            txt=itemView.findViewById(R.id.textView);
            button=itemView.findViewById(R.id.button15);
        }
    }
    public interface ItemClickListenerw {
        void itemclickme3w(View view, int position);
    }
    public void setClickListener(ItemClickListenerw itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
