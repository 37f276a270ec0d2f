/*
 * Binds a list of book entries to card rows in a RecyclerView, loading each cover image with
 * Picasso and showing the book name. The host passes the list to the constructor and may register
 * an ItemClickListener with setClickListener. Tapping a card sends the row position to that
 * listener, which is looked up at tap time, so it can be set before or after rows are bound.
 */
package com.calvenix.bestmehndidesigns.Activity.Books.Adopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.BooklistDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BookListAdop extends RecyclerView.Adapter<BookListAdop.MyViewHolder> {
    private Context mContext;
    private ItemClickListener clickListener;
    private List<BooklistDataItem.Books> item_list;



    /**
     * Finds the card, cover image and name views once per row, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

       private ImageView img;
       private CardView lin;
       private TextView txt;


        public MyViewHolder(View view) {
            super(view);



            lin = (CardView) view.findViewById(R.id.clv);
            img=(ImageView)view.findViewById(R.id.imageView);
            txt=(TextView)view.findViewById(R.id.textView293);

        }
    }


    public BookListAdop(Context mContext, List<BooklistDataItem.Books> item_list) {
        this.mContext = mContext;
        this.item_list = item_list;
    }


    @Override
    public BookListAdop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.books_adop, parent, false);
        return new BookListAdop.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BookListAdop.MyViewHolder holder, final int position) {
        try{
            // Any failure while binding, such as an out-of-range position, is caught below and
            // only printed.
            BooklistDataItem.Books photoModel = item_list.get(position);

            // The image URL is the shared base URL with the entry's relative path appended; the
            // logo drawable shows until the download finishes.
            Picasso.get()
                    .load(utility.BASE_URL+photoModel.getImgavatar())
                    .placeholder(R.drawable.logos)
                    .into(holder.img);



            // Appending an empty string turns the value into text, so a null name appears as the
            // word null instead of throwing.
            holder.txt.setText(photoModel.getBookname()+"");




            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when the row was bound, and nothing happens
                    // if no listener is set.
                    if (clickListener != null) clickListener.itemclickme2Video(v, position);
                }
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
    public interface ItemClickListener {
        void itemclickme2Video(View v, int pos);

    }
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


}
