/*
 * Shows flight entries as cards, each with name, departure, duration, nonstop and days text and an
 * optional booking button. The button appears only when the entry's booknow string is non-empty,
 * and it opens that string as a URI through an ACTION_VIEW intent. Card taps go to the
 * ItemClickListener with the row position, or are ignored while none is set. Binding errors are
 * printed, and the rest of that row is skipped.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.DataItem.FlieghtDataItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.List;

public class FlyTripAdop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private Context mContext;
        /**
         * Held by reference and required to be non-null, since getItemCount calls size() without a
         * check.
         */
        private List<FlieghtDataItem.Reach> list1;
        private int check_fav ;
        private ItemClickListener clickListener;





        public FlyTripAdop(Context mContext, List<FlieghtDataItem.Reach> list1) {
            this.mContext = mContext;
            this.list1 = list1;



        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.fly_trip_adop,viewGroup, false);
            return new FlyTripAdop.MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
            try {

                final FlieghtDataItem.Reach b=list1.get(position);


                ((MyViewHolder) viewHolder).txt.setText(b.getFlightName());
                ((MyViewHolder) viewHolder).txt2.setText(b.getDeparture());
                ((MyViewHolder) viewHolder).txt3.setText(b.getDuration());
                ((MyViewHolder) viewHolder).txt4.setText(b.getNonstop());
                ((MyViewHolder) viewHolder).txt5.setText(b.getDays());

                // An empty booknow hides the button and clears its listener, so a recycled holder
                // keeps no link from an earlier row. A null value throws at equals, and the catch
                // below ends that row's binding.
                if(!b.getBooknow().equals("")){
                    ((MyViewHolder) viewHolder).button.setVisibility(View.VISIBLE);
                    ((MyViewHolder) viewHolder).button.setOnClickListener(view -> {
                        // Parse or launch failures, such as no installed app being able to open
                        // the link, are printed instead of propagating.
                        try {
                            Uri uri = Uri.parse(b.getBooknow());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    ((MyViewHolder) viewHolder).button.setVisibility(View.GONE);
                    ((MyViewHolder) viewHolder).button.setOnClickListener(null);
                }



                ((MyViewHolder) viewHolder).clv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        // Taps do nothing until setClickListener has been called; position is the
                        // one captured at bind time.
                        if (clickListener != null) {
                            clickListener.itemclickme1(view,position);
                        }

                    }
                });

            }catch (Exception eex){
                eex.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            return list1.size();
        }

    /**
     * The casts in onBindViewHolder rely on every holder being this type, which holds because
     * onCreateViewHolder only ever creates this one.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


            private final TextView txt,txt2,txt3,txt4,txt5;
            private final CardView clv;
        private final Button button;

        public MyViewHolder(View itemView) {
                super(itemView);

                txt= itemView.findViewById(R.id.textView52q);
                txt2= itemView.findViewById(R.id.textView52);
                txt3= itemView.findViewById(R.id.textView51);
                txt4= itemView.findViewById(R.id.textView87);
                txt5= itemView.findViewById(R.id.textView88);
                clv  = itemView.findViewById(R.id.clv);
                button  = itemView.findViewById(R.id.button);


            }
        }
        public void setClickListener(FlyTripAdop.ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }
        /**
         * Receives the tapped card view and its bind-time position.
         */
        public interface ItemClickListener {
            void itemclickme1(View view, int position);


        }

    }
