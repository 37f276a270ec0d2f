/*
 * Builds the donation screen: it inflates the layout, picks one of two sets of string resources
 * from a saved language flag, fills a one-column RecyclerView through DonorAdop, and wires four
 * preset-amount labels to the amount field. At the end of onCreateView it sets id_2 and action and
 * calls getData with an empty search term and page 0. getData only starts a network request when
 * the term equals its one checked value.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Donate.Adop.DonorAdop;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonateFragment1 extends Fragment {
    private RecyclerView recy;
    private TextView tx1,tx2,tx3,tx4;
    private Boolean flag = true;
    private CheckBox checkBox;
    private  EditText enterAmount;
    /**
     * Both are assigned in onCreateView just before getData is called, and getData's search branch
     * logs id_2.
     */
    private String id_2,action;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registers the fragment to receive the host activity's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.donate_fragment1, container, false);

        tx1=(TextView)rootView.findViewById(R.id.textView171);
        tx2=(TextView)rootView.findViewById(R.id.textView170);
        tx3=(TextView)rootView.findViewById(R.id.textView169);
        tx4=(TextView)rootView.findViewById(R.id.textView168);
        checkBox = rootView.findViewById(R.id.checkBox);
        enterAmount = rootView.findViewById(R.id.editTextText);
        recy = rootView.findViewById(R.id.recy);


        TextView header_text = rootView.findViewById(R.id.textView172);
        TextView header_text1 = rootView.findViewById(R.id.textView173);
        TextView header_text2 = rootView.findViewById(R.id.textView174);


        // The "flag" key in the private "lang" preferences selects the text set; a missing key
        // reads as false, which takes the first branch.
        SharedPreferences sharedPref = getActivity().getSharedPreferences("lang", Context.MODE_PRIVATE);
        boolean flagLang = sharedPref.getBoolean("flag", false);

        // Both branches set the same four views and differ only in which string resources they
        // load, so a new label needs an entry in both.
        if (!flagLang){
            checkBox.setText(getResources().getString(R.string.donatecheckbox));
            header_text.setText(getResources().getString(R.string.support));
            header_text1.setText(getResources().getString(R.string.enteramount));
            header_text2.setText(getResources().getString(R.string.donate1));
        }else {
            checkBox.setText(getResources().getString(R.string.donatecheckboxe));
            header_text.setText(getResources().getString(R.string.supporte));
            header_text1.setText(getResources().getString(R.string.enteramounte));
            header_text2.setText(getResources().getString(R.string.donate1e));
        }


        // A span count of 1 with vertical orientation puts one item per row, the same layout a
        // plain vertical list would give.
        GridLayoutManager gm = new GridLayoutManager(getContext(),1,RecyclerView.VERTICAL,false);
        recy.setLayoutManager(gm);

        // The adapter gets four equal "w1" entries; the adapter receives this list as-is.
        List<String> mod=new ArrayList<>();
        mod.add("w1");
        mod.add("w1");
        mod.add("w1");
        mod.add("w1");

        DonorAdop moreApp=new DonorAdop(getContext(),mod);
        recy.setAdapter(moreApp);

        // Each preset label overwrites the amount field with its figure, replacing anything typed;
        // for example, tapping tx3 leaves the field reading "501". Nothing here checks the value.
        tx1.setOnClickListener(view -> {
            enterAmount.setText("101");
        });

        tx2.setOnClickListener(view -> {
            enterAmount.setText("251");
        });

        tx3.setOnClickListener(view -> {
            enterAmount.setText("501");
        });
        tx4.setOnClickListener(view -> {
            enterAmount.setText("1100");
        });

        LinearLayout paynow = rootView.findViewById(R.id.linearLayout37);

        paynow.setOnClickListener(view -> {
        });

        id_2="7";
        action="allVideosss";

        // An empty search term fails getData's equals check, so this call sends no request.
        getData("",0);
        return rootView;
    }

    /**
     * search must not be null, because equals is called on it. A matching term builds a client for
     * utility.BASE_URL and enqueues getImage15Search with the term, the page, utility.appid and an
     * empty last argument. Retrofit runs the call in the background and reports back through the
     * callback below.
     */
    private void getData(String search, int page) {

        if (search.equals("searchVideos")) {
            Log.i("hjjj",id_2);
            Call<Home_Data> call = API.getClient(utility.BASE_URL).getImage15Search(search, page, utility.appid, "");
            call.enqueue(new Callback<Home_Data>() {
                @Override
                public void onResponse(Call<Home_Data> call, Response<Home_Data> response) {

                    // response.body() can be null, for example on a non-2xx reply, and getCount
                    // would then throw; the empty catch absorbs that and any other exception
                    // raised while reading the body.
                    try {

                        response.body().getCount();
                        String pID = response.body().getStatus();
                        pID.equals("Success");

                    } catch (Exception e) {

                    }
                }

                // Network and conversion failures arrive here and produce no visible effect.
                @Override
                public void onFailure(Call<Home_Data> call, Throwable t) {
                }
            });

        }
    }


    /**
     * The lifecycle overrides here only call through to Fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
