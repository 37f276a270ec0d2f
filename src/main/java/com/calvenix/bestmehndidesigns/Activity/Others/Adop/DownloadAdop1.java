/*
 * Lists downloaded files held as BookListData items in a RecyclerView, each row showing the item's
 * name, a preview picked by the constructor's mode, and delete, open and share buttons. The button
 * labels come from the "flag" boolean in the "lang" preferences, read again on every bind. For
 * previews, mode 0 grabs a video frame through getThumbnail, mode 1 loads the image URI, mode 3
 * plays the file through Glide in the GIF view, and mode 4 shows a fixed drawable. Button taps are
 * forwarded with the row position to the ItemClickListener given to setClickListener; without one,
 * taps are ignored.
 */
package com.calvenix.bestmehndidesigns.Activity.Others.Adop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.BookListData;
import com.calvenix.bestmehndidesigns.R;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class DownloadAdop1 extends RecyclerView.Adapter<DownloadAdop1.MyViewHolder> {
    private List<BookListData> item_list;
    private Context mContext;
    private ItemClickListener clickListener;
    /**
     * Set only by the constructor; onBindViewHolder uses it to pick the preview, while
     * onCreateViewHolder inflates the same row layout whatever its value.
     */
    private int mode = 0;

    public DownloadAdop1(Context mContext, List<BookListData> item_list, int mode) {
        this.mContext = mContext;
        this.item_list = item_list;
        this.mode = mode;
    }
    /**
     * Looks each row view up once per inflated layout; img is the default preview, img1 takes
     * bitmaps and image URIs, and gif takes animated files.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title,del,op,sh;
        private ImageView img,img1;
        private LinearLayout delete ,open,share;
        private CardView lin;
        private GifImageView gif;
        private TextView txt;
        public MyViewHolder(View view) {
            super(view);
            lin = (CardView)view.findViewById(R.id.clv);
            img =(ImageView) view.findViewById(R.id.imageView254);
            img1=(ImageView)view.findViewById(R.id.imageView255);
            title = (TextView) view.findViewById(R.id.textView313);
            delete =(LinearLayout) view.findViewById(R.id.deletew);
            open =(LinearLayout)view.findViewById(R.id.openw);
            share =(LinearLayout)view.findViewById(R.id.sharew);
            gif=(GifImageView)view.findViewById(R.id.animatedstatusimg);
            del = (TextView)view.findViewById(R.id.delete);
            op = (TextView)view.findViewById(R.id.open);
            sh = (TextView)view.findViewById(R.id.share);
        }
    }

    @Override
    public DownloadAdop1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every case, default included, inflates pdf_list_adop, so all modes share one row layout.
        switch (mode){
            case 5:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_list_adop, parent, false);
                return new DownloadAdop1.MyViewHolder(view);

            case 6:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_list_adop, parent, false);
                return new DownloadAdop1.MyViewHolder(view1);

            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_list_adop, parent, false);
                return new DownloadAdop1.MyViewHolder(view2);

            case 2:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_list_adop, parent, false);
                return new DownloadAdop1.MyViewHolder(view3);

            case 7:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_list_adop, parent, false);
                return new DownloadAdop1.MyViewHolder(view4);

            case 3:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_list_adop, parent, false);
                return new DownloadAdop1.MyViewHolder(view5);

            default:
                View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_list_adop, parent, false);
                return new DownloadAdop1.MyViewHolder(view6);

        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Any exception during binding, such as FileProvider rejecting a file outside its
        // configured paths, is only printed, leaving the row partly bound.
        try {
            BookListData bookListData = item_list.get(position);
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("lang",Context.MODE_PRIVATE);
            boolean flag = sharedPreferences.getBoolean("flag",false);
            if (!flag){
                holder.del.setText(""+mContext.getString(R.string.delete));
                holder.op.setText(""+mContext.getString(R.string.open));
                holder.sh.setText(""+mContext.getString(R.string.sharew));

            }else {
                holder.del.setText(""+mContext.getString(R.string.deletee));
                holder.op.setText(""+mContext.getString(R.string.opene));
                holder.sh.setText(""+mContext.getString(R.string.sharewe));
            }

            // Mode 2, and modes with no case such as 5, 6 and 7, leave the preview views as they
            // are.
            switch (mode){
                case 0:
                    // Wrapping the file in a FileProvider content Uri lets MediaMetadataRetriever
                    // open it through the Context.
                    Uri uri = FileProvider.getUriForFile(mContext, "com.bhaktimusic.mereram.fileprovider", bookListData.getFile());
                    Bitmap bitmap = getThumbnail(uri);
                    // When no frame can be read, img stays visible as the fallback preview.
                    if(bitmap!=null){
                        holder.img.setVisibility(View.GONE);
                        holder.img1.setVisibility(View.VISIBLE);
                        holder.img1.setImageBitmap(bitmap);
                    }
                    break;
                case 1:
                    Uri uri1 = FileProvider.getUriForFile(mContext, "com.bhaktimusic.mereram.fileprovider", item_list.get(position).getFile());
                    holder.img.setVisibility(View.GONE);
                    holder.img1.setVisibility(View.VISIBLE);
                    holder.img1.setImageURI(uri1);
                    break;
                case 2:

                    break;
                case 3:
                    Uri uri3 = FileProvider.getUriForFile(mContext, "com.bhaktimusic.mereram.fileprovider", bookListData.getFile());
                    holder.img.setVisibility(View.GONE);
                    holder.gif.setVisibility(View.VISIBLE);
                    Glide.with(mContext.getApplicationContext()).load(uri3).into(holder.gif);
                    break;
                case 4:
                    holder.img.setImageDrawable(mContext.getDrawable(R.drawable.rin));
                    break;
            }

            if (bookListData!=null){
                holder.title.setText(bookListData.getName());
            }

            // The position passed on is the one captured at bind time, and the listener is checked
            // only at click time, so a listener set after binding still gets taps.
            holder.delete.setOnClickListener(view -> {
                if (clickListener!=null){
                    clickListener.itemclickme2Pdfdelete(view,position);
                }
            });

            holder.open.setOnClickListener(view -> {
                if (clickListener!=null){
                    clickListener.itemclickme2Pdf(view,position);
                }
            });

            holder.share.setOnClickListener(view -> {
                if (clickListener!=null){
                    clickListener.itemclickme2PdfShare(view,position);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows rather than failing.
        if (item_list != null) {
            return item_list.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the frame nearest 1,000,000 microseconds (one second) into the media, or null when
     * the data source is rejected with IllegalArgumentException. The finally block releases the
     * retriever on both paths. Other runtime exceptions go up to onBindViewHolder's catch.
     */
    private Bitmap getThumbnail(Uri uri) {
        Bitmap thumb = null;
        MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
        try {
            mMMR.setDataSource(mContext, uri);
            thumb = mMMR.getFrameAtTime(1000000L);
            return thumb;
        } catch (IllegalArgumentException ex) {
            return thumb;
        } finally {
            try {
                mMMR.release();
            } catch (IOException ignored) {
            }
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
    /**
     * The host receives the tapped row's view and adapter position and decides what open, share
     * and delete actually do.
     */
    public interface ItemClickListener {

        void itemclickme2Pdf(View v, int position);
        void itemclickme2PdfShare(View v, int position);
        void itemclickme2Pdfdelete(View v, int position);

    }
}
