/*
 * Shows local image files full screen in a ViewPager2, one zoomable TouchImageView per file. Each
 * bind decodes its file synchronously at full stored size with BitmapFactory and sets the bitmap
 * directly, with no loader or caching. The page count is the size of the file list given to the
 * constructor.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.TouchImageView;

import java.io.File;
import java.util.List;

public class ViewPager2Adopter1 extends RecyclerView.Adapter<ViewPager2Adopter1.ViewHolder> {
    private List<File> list_images;
    private Context ctx;

    public ViewPager2Adopter1(Context ctx, List<File> list_images) {
        this.ctx = ctx;
        this.list_images = list_images;
    }

    @NonNull
    @Override
    public ViewPager2Adopter1.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.image_fullsacreen, parent, false);
        return new ViewPager2Adopter1.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        File f = list_images.get(position);
        // decodeFile returns null for a missing or unreadable file, and setImageBitmap(null) then
        // leaves the page blank.
        final Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
        holder.images.setImageBitmap(bitmap);

        // Sets the zoom cap on every bind, so a reused holder always gets it.
        holder.images.setMaxZoom(4f);



    }

    @Override
    public int getItemCount() {
        // One page per file in the list.
        return list_images.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TouchImageView images;
        public ViewHolder(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.imageView9);

        }
    }


}
