/*
 * Pages through a list of drawable resource ids, one ImageView per item inflated from
 * view_adopter_w. Only position 0 differs: an AsyncTask uses Picasso on a background thread to
 * load the image at utility.BASE_URL plus imgUrl. Back on the UI thread it shows that image
 * top-aligned, or the first drawable when nothing was loaded.
 */
package com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Adop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ViewAdoptorw extends RecyclerView.Adapter<ViewAdoptorw.ViewHolder> {
    private Context ctx;
    private List<Integer> list_images;
    /**
     * Path appended to BASE_URL for the first page.
     */
    private String ImgUrl;

    public ViewAdoptorw(Context ctx, List<Integer> list_images, MyViewInterface myViewInterface, String imgUrl) {
        this.ctx = ctx;
        this.list_images = list_images;
        this.myViewInterface = myViewInterface;
        ImgUrl = imgUrl;
    }

    private MyViewInterface myViewInterface;

    public interface MyViewInterface {
        void ProgressBarW(int progress);
    }
    /**
     * All tasks share this field, and it is written only on a successful load. Once one load
     * succeeds, later binds of page 0 keep showing that bitmap even if a new load fails.
     */
    private Bitmap bitmap=null;
    @Override
    public ViewAdoptorw.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.view_adopter_w, parent, false);
        return new ViewAdoptorw.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first page shows the remote image, falling back to the local drawable
        if(position==0) {
            @SuppressLint("StaticFieldLeak")
            AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
                @Override
                protected String doInBackground(String... strings) {
                    try {
                        // Picasso's get() blocks until the image is decoded, which is why it runs
                        // in doInBackground. Any failure is swallowed and leaves bitmap unchanged.
                        bitmap=Picasso.get().load(utility.BASE_URL+ImgUrl).get();
                    } catch (Exception ignored) {

                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                       // onPostExecute runs on the UI thread, so the holder's view can be updated
                       // here.
                       if(bitmap!=null)
                        {
                            holder.images.setImageBitmap(bitmap);
                            // FIT_START scales the remote image to fit the view and aligns it to
                            // the top-left.
                            holder.images.setScaleType(ImageView.ScaleType.FIT_START);

                        }else {
                           // The fallback needs a valid drawable id at index 0 of list_images.
                           holder.images.setImageDrawable(ctx.getDrawable(list_images.get(position)));
                       }
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }
            };
            asyncTask.execute();
        }else
            holder.images.setImageDrawable(ctx.getDrawable(list_images.get(position)));

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return list_images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView images;

        public ViewHolder(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.imageView224);
        }
    }
}
