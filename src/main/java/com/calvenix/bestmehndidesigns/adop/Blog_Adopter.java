/*
 * Shows each BlogItem.lyricstext entry as a full post from blog_adop_lay: an image loaded by
 * Picasso from utility.BASE_URL plus the entry's avatar path, and the body rendered from HTML. The
 * floating button on each row shares that post. It takes the bitmap currently shown, and
 * shareText1 passes it to getImageUri, which stores it in the device MediaStore. The returned
 * content URI is then sent, with the text, through a chooser. When storing yields no path, the
 * share falls back to text only, with the post title as subject.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class Blog_Adopter extends RecyclerView.Adapter<Blog_Adopter.ViewHolder> {
    private Context ctx;
    private List<BlogItem.lyricstext> item_list;

    public Blog_Adopter(Context ctx, List<BlogItem.lyricstext> list_images) {
        this.ctx = ctx;
        this.item_list = list_images;
    }

    @Override
    public Blog_Adopter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent applies its layout params, and passing false leaves
        // attaching the view to RecyclerView.
        View v = LayoutInflater.from(ctx).inflate(R.layout.blog_adop_lay, parent, false);
        Blog_Adopter.ViewHolder vh = new Blog_Adopter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final Blog_Adopter.ViewHolder holder, int position) {
        final BlogItem.lyricstext image = this.item_list.get(position);


        Picasso.get().load(utility.BASE_URL + image.getImgavatar()).placeholder(R.drawable.logok).into(holder.main);
        holder.blog.setText(Html.fromHtml(image.getLyrics()));

        // The bitmap is read at tap time, so it is whatever the image view shows then: the loaded
        // picture, or the logok placeholder if loading has not finished.
        holder.fab.setOnClickListener(v -> {
            holder.main.invalidate();
            BitmapDrawable drawable = (BitmapDrawable) holder.main.getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            shareText1(image.getLyricsTitle(), image.getLyrics(), bitmap);
        });
    }

    @Override
    public int getItemCount() {
        return this.item_list.size();
    }

    /**
     * Caches the image view, body text and floating share button of one inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView main,share;
        TextView blog;
        FloatingActionButton fab;
        public ViewHolder(View itemView) {
            super(itemView);
            main= (ImageView)itemView.findViewById(R.id.image_video);
            blog=itemView.findViewById(R.id.blog);
            fab=itemView.findViewById(R.id.floatingActionButton9);
        }

    }

    /**
     * Returns the content URI string that MediaStore.Images.Media.insertImage gives for the stored
     * image, titled with the given name. The result is null when that call returns null or throws.
     */
    public String getImageUri(Context inContext, Bitmap inImage, String sssss) {
        String path = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
            path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, sssss, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public void shareText1(String title, String text, Bitmap dd) {
        String shareBodyText = null;
        // The image title is a fixed prefix plus the current time in milliseconds, so each share
        // stores a separately named image.
        String imgpath = getImageUri(ctx, dd, "Mere_Ram" + System.currentTimeMillis());
        if (!(imgpath == null)) {
            // A body over 500 characters is cut to its first 500, so a 620-character body keeps
            // characters 0 to 499. The cut applies to the raw markup, before Html.fromHtml renders
            // it.
            if (text.length() > 500) {
                text = text.substring(0, 500);
            }
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.app_name) + "Blog");
            sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text) + " For Reed More Please Download\n" + ctx.getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + ctx.getPackageName());
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imgpath));
            ctx.startActivity(Intent.createChooser(sendIntent, "Share Via"));
        } else {
            // Text-only share: the same 500-character cap, sent as text/plain with the post title
            // as subject.
            shareBodyText = text.length() > 500 ? text.substring(0, 500) : text;
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.SUBJECT", title);
            sendIntent.putExtra("android.intent.extra.TEXT", Html.fromHtml(shareBodyText) + " For Reed More Please Download\n" + ctx.getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + ctx.getPackageName());
            ctx.startActivity(Intent.createChooser(sendIntent, "Share Via"));
        }
    }

}
