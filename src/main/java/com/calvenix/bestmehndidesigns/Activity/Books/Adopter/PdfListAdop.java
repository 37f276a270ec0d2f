/*
 * Binds a list of saved PDF entries to rows that each offer open, share and delete actions. The
 * host supplies the list and registers one ItemClickListener. Each of the three row buttons calls
 * its own listener method with the row position, and a tap does nothing while no listener is set.
 * Binding errors are caught and printed, so one bad entry does not stop the list from drawing.
 */
package com.calvenix.bestmehndidesigns.Activity.Books.Adopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.BookListData;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class PdfListAdop extends RecyclerView.Adapter<PdfListAdop.MyViewHolder> {
    private Context mContext;
    private ItemClickListener clickListener;
    private List<BookListData> item_list;



    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private CardView lin;

       private  TextView title;
        private LinearLayout share,delete,open;
        private  TextView txt;



        /**
         * Finds the row's views once, so binding does not search the layout again for every entry.
         */
        public MyViewHolder(View view) {
            super(view);



            lin = (CardView) view.findViewById(R.id.clv);
            img=(ImageView)view.findViewById(R.id.imageView254);
            title=(TextView)view.findViewById(R.id.textView313);
            delete=(LinearLayout)view.findViewById(R.id.deletew);
            open=(LinearLayout)view.findViewById(R.id.openw);
            share=(LinearLayout)view.findViewById(R.id.sharew);


        }
    }


    public PdfListAdop(Context mContext, List<BookListData> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }


    @Override
    public PdfListAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pdf_list_adop, parent, false);
        return new PdfListAdop.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PdfListAdop.MyViewHolder holder, final int position) {
        try{
            BookListData photoModel = item_list.get(position);

            // A null entry leaves the title text unchanged, but the three buttons below are still
            // wired to this position.
            if(photoModel!=null)
            {
                holder.title.setText(photoModel.getName());
            }



            // Each lambda captures the position from bind time, and the listener decides what
            // deleting, opening or sharing does for that index.
            holder.delete.setOnClickListener(v -> {
                if (clickListener != null) clickListener.itemclickme2Pdfdelete(v, position);
            });

            holder.open.setOnClickListener(v -> {
                if (clickListener != null) clickListener.itemclickme2Pdf(v, position);
            });

            holder.share.setOnClickListener(v -> {
                if (clickListener != null) clickListener.itemclickme2PdfShare(v, position);
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (item_list != null) return item_list.size();
        else return 0;

    }

    /**
     * Callbacks for the three row actions, each receiving the tapped view and the row position.
     */
    public interface ItemClickListener {
        void itemclickme2Pdfdelete(View v, int pos);
        void itemclickme2Pdf(View v, int pos);
        void itemclickme2PdfShare(View v, int pos);

    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


}
