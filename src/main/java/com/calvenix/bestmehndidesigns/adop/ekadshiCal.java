/*
 * Binds ekadashi entries into one of two row layouts, chosen once per adapter by the boolean given
 * to the constructor. True gives an ekadshical row whose two buttons open CommonTextView pages;
 * false gives an accomadation row with call, map and info cards. onCreateViewHolder picks the
 * holder type and onBindViewHolder dispatches on it, so the same fields play different roles: tab2
 * fills the first text view in one layout and the second text view and the "add" extra in the
 * other. Calls are not placed here; they are handed to the listener set through setClickListener.
 */
package com.calvenix.bestmehndidesigns.adop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.TempleList.Accomadation.AccomDetailsw;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.EkadshiPojo;

import java.util.List;

public class ekadshiCal extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EkadshiPojo.ekadashi> item_list;
    private Context mContext;
    private int check_fav;
    private ItemClickListener clickListener;
    /**
     * Read by every onCreateViewHolder call; because it is fixed at construction, all rows of one
     * adapter share one layout.
     */
    private Boolean idFlag;
    public ekadshiCal(Context mContext, List<EkadshiPojo.ekadashi> product_list, boolean id) {
        this.mContext = mContext;
        this.item_list = product_list;
        this.idFlag=id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both layouts are inflated and idFlag alone decides which holder wraps its view; the view
        // type argument is not consulted.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ekadshical, viewGroup, false);
        View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.accomadation, viewGroup, false);
        if (idFlag){
            return new MyViewHolder(view);
        }
        return new MyViewHolder1(view1);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder  holder1, final int i) {
        try {
            if(holder1 instanceof MyViewHolder){

                // Fields are not shown in getter order: txt1 shows tab2, txt2 shows tab1, txt3
                // shows tab4 and txt4 shows tab3.
                EkadshiPojo.ekadashi m = item_list.get(i);
                ((MyViewHolder)holder1).txt1.setText(Html.fromHtml(m.getTab2().toString()));
                ((MyViewHolder)holder1).txt2.setText(Html.fromHtml(m.getTab1().toString()));
                ((MyViewHolder)holder1).txt3.setText(Html.fromHtml(m.getTab4().toString()));
                ((MyViewHolder)holder1).txt4.setText(Html.fromHtml(m.getTab3().toString()));
                ((MyViewHolder)holder1).butt7.setOnClickListener(view -> {
                    // button7 opens the tab6 text with mode "6" and button8 the tab5 text with
                    // mode "5". Both build the name from tab1 and differ only in the Hindi suffix,
                    // the mode and the data field.
                    Intent k=new Intent(mContext, CommonTextView.class);
                    k.putExtra("name",m.getTab1()+" व्रत विधि");
                    k.putExtra("mode","6");
                    k.putExtra("id",m.getId());
                    k.putExtra("data",""+m.getTab6());
                    mContext.startActivity(k);
                });
                ((MyViewHolder)holder1).but8.setOnClickListener(view -> {
                    Intent k=new Intent(mContext, CommonTextView.class);
                    k.putExtra("name",m.getTab1()+" व्रत कथा");
                    k.putExtra("mode","5");
                    k.putExtra("id",m.getId());
                    k.putExtra("data",""+m.getTab5());
                    mContext.startActivity(k);
                });
            }
            else if(holder1 instanceof  MyViewHolder1){
                // A null tab1 or tab2 throws here; the catch prints it and none of this row's
                // listeners are attached by this bind.
                EkadshiPojo.ekadashi guru = item_list.get(i);
                ((MyViewHolder1)holder1).txt1.setText(Html.fromHtml(guru.getTab1().toString()));
                ((MyViewHolder1)holder1).txt2.setText(Html.fromHtml(guru.getTab2().toString()));

                ((MyViewHolder1)holder1).calls.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener registered, a tap does nothing, not even the
                            // missing-number toast. With one registered, an empty tab3 shows the
                            // toast instead of forwarding position i.
                            if (clickListener != null) {
                                if(guru.getTab3().equals("")){
                                    Toast.makeText(mContext,"Number is not available.", Toast.LENGTH_LONG).show();
                                }
                                else {
                                    clickListener.itemclickme2(v, i);
                                }
                            }
                        }
                }
                );

                ((MyViewHolder1)holder1).locas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // tab4 holds "latitude,longitude" and spaces are stripped before
                        // splitting, so "12.5, 76.3" gives ["12.5", "76.3"]. An empty or
                        // comma-free value gives a single part and triggers the toast.
                        String[] d = guru.getTab4().replace(" ", "").split(",");
                        if (d.length < 2) {
                            Toast.makeText(mContext,"Location is not available.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.i("lati", d[0]);
                        Log.i("longi", d[1]);
                        // For the example above the query becomes loc:12.5,76.3 followed by tab1
                        // in parentheses as the label; ACTION_VIEW leaves the choice of handler to
                        // the system.
                        String uri = "http://maps.google.com/maps?q=loc:" + d[0] + "," + d[1]  + " (" + guru.getTab1() + ")";
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        mContext.startActivity(intent);

                    }
                });



                ((MyViewHolder1)holder1).infos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent k=new Intent(mContext, AccomDetailsw.class);
                        k.putExtra("mobile",guru.getTab3());
                        k.putExtra("id",guru.getId());
                        k.putExtra("name",guru.getTab1());
                        k.putExtra("add",guru.getTab2());
                        // Same parsing as the map card, but missing parts become empty strings
                        // instead of stopping, so the activity still opens: "12.5" alone gives
                        // lati "12.5" and longi "".
                        String[] d=guru.getTab4().replace(" ","").split(",");
                        k.putExtra("lati",d.length > 0 ? d[0] : "");
                        k.putExtra("longi",d.length > 1 ? d[1] : "");

                        mContext.startActivity(k);
                    }
                });


            }
        }
        catch (Exception e){e.printStackTrace();}

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (item_list != null) {
            return item_list.size();
        }
        return 0;
    }

    /**
     * Holder for the ekadshical layout: four text views plus button7 and button8, which open the
     * two CommonTextView pages.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt1,txt2,txt3,txt4;
        private CardView lin;
        private Button butt7,but8;


        public MyViewHolder(View view) {
            super(view);

            lin=view.findViewById(R.id.clv);
            txt1=view.findViewById(R.id.textView68);
            txt2=view.findViewById(R.id.textView73);
            txt3=view.findViewById(R.id.textView73w2);
            txt4=view.findViewById(R.id.textView71q);
            but8=view.findViewById(R.id.button8);
            butt7=view.findViewById(R.id.button7);

        }
    }


    /**
     * Holder for the accomadation layout; the CardViews clcall, clcallq7 and clcallq6 act as the
     * call, map and info buttons.
     */
    public class MyViewHolder1 extends RecyclerView.ViewHolder {

        private TextView txt1,txt2;
        private CardView lin;
        private CardView calls,infos,locas;
        private ImageButton img25,img24;

        public MyViewHolder1(View view) {
            super(view);

            lin=view.findViewById(R.id.clv);
            txt1=view.findViewById(R.id.textView51);
            txt2=view.findViewById(R.id.textView2);
            img25=view.findViewById(R.id.imageButton25);
            img24=view.findViewById(R.id.imageButton24);
            calls=view.findViewById(R.id.clcall);
            locas=view.findViewById(R.id.clcallq7);
            infos=view.findViewById(R.id.clcallq6);

        }
    }



    /**
     * Only MyViewHolder1 rows consult this listener, and only from the call card.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {

        /**
         * Called with the tapped call card and the position captured at bind time, and only when
         * that entry's tab3 is non-empty.
         */
        void itemclickme2(View view, int position);

    }

}
