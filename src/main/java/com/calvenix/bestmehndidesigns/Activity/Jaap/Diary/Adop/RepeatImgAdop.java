/*
 * Shows a list of RamItemEntry rows as images in a RecyclerView. Each row's stored bytes are
 * decoded into a Bitmap when its view is bound. The adapter keeps the list it was given, not a
 * copy, so that list sets the item count.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.Adop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.RamItemEntry;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class RepeatImgAdop extends RecyclerView.Adapter<RepeatImgAdop.MyViewHolder> {
    private List<RamItemEntry> item_list;
    private int check_fav;
    private Context mContext;

    public RepeatImgAdop(Context mContext, List<RamItemEntry> item_list){
        this.mContext = mContext;
        this.item_list = item_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflating with the parent and attachToRoot false lets the row's layout params resolve
        // against the RecyclerView, while the RecyclerView itself attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.repeatimg, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Decoding runs again on every bind. Any exception, such as a null array from getImage
        // making int_ar_value.length throw, is printed and the holder keeps whatever image it
        // showed before.
        try {
            byte[] int_ar_value = item_list.get(position).getImage();
            Bitmap bmp = BitmapFactory.decodeByteArray(int_ar_value, 0, int_ar_value.length);
            holder.img1.setImageBitmap(bmp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list reports zero items, so the adapter can be built before data arrives.
        if(item_list != null) {
            return item_list.size();
        }else return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView img1;

        public  MyViewHolder(View view) {
            super(view);
            img1 = view.findViewById(R.id.imageView54);

        }
    }



}
