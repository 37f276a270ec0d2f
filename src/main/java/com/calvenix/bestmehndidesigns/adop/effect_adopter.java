/*
 * Fills a RecyclerView with one thumbnail per image Uri, each decoded through the content resolver
 * while binding and drawn through a colour matrix chosen by adapter position. onCreateViewHolder
 * inflates effect_image and MyViewHolder finds its single ImageView. onBindViewHolder picks the
 * effect by position alone, so the item at index n gets the nth effect whatever Uri sits there:
 * positions 1 to 8 change saturation, 9 to 12 add fixed channel offsets, and positions past 12
 * match no branch and set no bitmap. After a successful bind, taps go with the bind-time position
 * to the listener last passed to setClickListener.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class effect_adopter extends RecyclerView.Adapter<effect_adopter.MyViewHolder> {
    /**
     * Held by reference rather than copied, so changes the caller makes to this list appear once
     * the RecyclerView is told to rebind.
     */
    private List<Uri> item_list;
    private Context mContext;
    private int check_fav;
    /**
     * Stays null until setClickListener is called; the tap handler checks it on every click, so it
     * can be set before or after rows are bound.
     */
    private ItemClickListenerw clickListener;

    /**
     * A null list is accepted; getItemCount then reports zero rows.
     */
    public effect_adopter(Context mContext, List<Uri> product_list) {
        this.mContext = mContext;
        this.item_list = product_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the view
        // type argument is ignored since every row uses this layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.effect_image, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Position 0 shows the original image; the others apply a colour filter.
        if(i==0){
            // Decoding failures for the unfiltered image are swallowed silently, and unlike the
            // filter branches, execution still falls through to attach the click listener.
            try {
                // getBitmap decodes the full-size image on the calling thread, which during
                // binding is the UI thread, and it is decoded again on every bind.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),
                        item_list.get(i));
                myViewHolder.img.setImageBitmap(bitmap);
            }
            catch (Exception e){

            }
        }
        else{
            // Any exception in these branches is printed and the method returns early, so no click
            // listener is attached by this bind.
            try{
                if(i==1){
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),
                            item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    // Saturation 0 removes all colour, turning the image into greyscale.
                    colorMatrix.setSaturation(0);

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    // createBitmap(src) can return an immutable bitmap, and a Canvas needs a
                    // mutable one, so the ARGB_8888 copy with mutable true gives a buffer that can
                    // be drawn into.
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    // Drawing the copy onto its own canvas through the filtered paint replaces
                    // each pixel with its filtered value; the decoded bitmap is left as it was.
                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);

                }
                else if(i==2){
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),
                            item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    // A factor above 1 pushes colours away from grey. Here it is 3, and the later
                    // branches use 15, 22, 25, 10, 5 and 30, so effect strength does not rise with
                    // position.
                    colorMatrix.setSaturation(3);

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);
                }
                else if(i==3){
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    // Same decode, copy and redraw sequence as the branches above; only the
                    // saturation factor changes.
                    colorMatrix.setSaturation(15);

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);
                }
                else if(i==4){
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    colorMatrix.setSaturation(22);

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);
                }
                else if(i==5){
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    colorMatrix.setSaturation(25);

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);
                }
                else if(i==6){
                    // Position 6 uses a milder factor of 10, weaker than positions 3 to 5.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    colorMatrix.setSaturation(10);

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);
                }
                else if(i==7){
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    colorMatrix.setSaturation(5);

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);
                }
                else if(i==8){
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    colorMatrix.setSaturation(30);

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);
                }
                else if(i==9){
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    // ColorMatrix reads these 20 values as four rows of five: R' = R + 100, G' = G
                    // + 100, B' = B + 100, A' = A, and each result is clamped to 0–255. A pixel
                    // (50, 120, 200) therefore becomes (150, 220, 255), a uniform brightening.
                    colorMatrix.set(new float[] { 1, 0, 0, 0, 100, 0, 1, 0, 0,100,0, 0, 1, 0, 100,0, 0, 0, 1,0 });

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);
                }
                else if(i==10){
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    // Offsets are 100, 200 and 16 on red, green and blue. The pixel (50, 120, 200)
                    // becomes (150, 255, 216), because green clamps at 255, which gives a strong
                    // green tint.
                    colorMatrix.set(new float[] { 1, 0, 0, 0, 100, 0, 1, 0, 0,200,0, 0, 1, 0, 16,0, 0, 0, 1,0 });

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);
                }
                else if(i==11){
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    // Offsets are 100, 20 and 150, which lift blue and red far more than green.
                    // The pixel (50, 120, 200) becomes (150, 140, 255).
                    colorMatrix.set(new float[] { 1, 0, 0, 0, 100, 0, 1, 0, 0,20,0, 0, 1, 0, 150,0, 0, 0, 1,0 });

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);
                }
                else if(i==12){
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),item_list.get(i));
                    ColorMatrix colorMatrix = new ColorMatrix();

                    // Offsets are 200, 10 and 100, which push red hardest. The pixel (50, 120,
                    // 200) becomes (250, 130, 255), a magenta cast.
                    colorMatrix.set(new float[] { 1, 0, 0, 0, 200, 0, 1, 0, 0,10,0, 0, 1, 0, 100,0, 0, 0, 1,0 });

                    Paint greyPaint = new Paint();
                    greyPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    Bitmap mainBitmap =bitmap;
                    Bitmap greyBitmap =Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true) ;

                    Canvas greyCanvas = new Canvas(greyBitmap);
                    Canvas nextCanvas = new Canvas(greyBitmap);

                    greyCanvas.drawBitmap(greyBitmap, 0,0 , greyPaint);
                    myViewHolder.img.setImageBitmap(greyBitmap);
                }
            }
            catch (Exception e){
                e.printStackTrace();
                return;
            }
        }
        // This is reached after position 0 or after a filter branch that did not throw. The lambda
        // captures i, so the reported position stays fixed until this row is bound again.
        try {
            myViewHolder.img.setOnClickListener((View.OnClickListener) view -> {
                if (clickListener != null) {
                    clickListener.itemclickmew2(view, i);
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }





    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }

    /**
     * Caches the single ImageView of effect_image so that binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;


        public MyViewHolder(View view) {
            super(view);

            img = view.findViewById(R.id.imageView174);

        }
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setClickListener(ItemClickListenerw itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListenerw {

        /**
         * Receives the tapped ImageView and the position captured when that row was last bound.
         */
        void itemclickmew2(View view, int position);

    }

}
