/*
 * Loads a bus route listing and lets the user filter it first by city and then by stand, showing
 * the matching routes in a vertical RecyclerView. onCreateView binds the views and calls
 * getDataStore, whose asynchronous callback keeps the city and route lists in fields and attaches
 * a listener to the city spinner. A city choice fills the shared airport list with that city's
 * distinct stand names and installs a new listener on the stand spinner. A stand choice refills
 * tempList with the routes matching both choices and hands it to a new FlyTripAdop.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.DataItem.FlieghtDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.FlyTripAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View fields are set in onCreateView and data fields only in a successful callback; both spinner
 * listeners depend on the data fields being set.
 */
public class TripFragment3 extends Fragment {
    private RecyclerView recyclerView;
    private List<FlieghtDataItem.City> cities;
    private List<FlieghtDataItem.Reach> reach;
    private LinearLayoutManager grid;
    private FlyTripAdop tripAdapter;
    private Spinner spinner;
    private Spinner spinner1;
    /**
     * tempList and airport are reused across selections: cleared and refilled in place, then
     * wrapped in newly built adapters.
     */
    List<FlieghtDataItem.Reach> tempList=new ArrayList<>();
    List<String> airport=new ArrayList<>();
    CustomAdapter1 airportAdapter;
    private ProgressBar progressBar;
    private LinearLayout resultsLayout;
    private CardView airportCard;
    private CardView cityCard;

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public TripFragment3() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares frag_trip1 with the train screen; visibility of the cards and results layout
        // changes only after a successful response.
        View view = inflater.inflate(R.layout.frag_trip1, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        spinner = (Spinner) view.findViewById(R.id.spinner3);
        spinner1 = (Spinner) view.findViewById(R.id.spinner3w);
        progressBar =  view.findViewById(R.id.load_video17);
        airportCard = view.findViewById(R.id.cardView6w);
        cityCard = view.findViewById(R.id.cardView6);
        resultsLayout=view.findViewById(R.id.linearLayout53);

        grid=new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(grid);
        TextView textView = view.findViewById(R.id.textView52q);
        TextView textView1 = view.findViewById(R.id.textView89w);

        // Relabels the shared headings for the bus variant.
        textView.setText("Bus");
        textView1.setText("Stand");
        // Called after all view lookups, because the callback uses those fields.
        getDataStore();


        return view;
    }

    /**
     * Shows the loader and requests routes for a fixed key with a second argument of 1; everything
     * after that runs in the Retrofit callback.
     */
    private void getDataStore() {
        progressBar.setVisibility(View.VISIBLE);
        String postId = "bustoayodhya";
        Call<FlieghtDataItem> call = API.getClient(utility.BASE_URL).getTripFlieght(postId, 1);
        call.enqueue(new Callback<FlieghtDataItem>() {
            @Override
            public void onResponse(Call<FlieghtDataItem> call, Response<FlieghtDataItem> response) {
                // Exceptions from a null body, null status or list handling are caught and
                // ignored, so views keep their state at the point of failure.
                try {
                    progressBar.setVisibility(View.INVISIBLE);

                    // Continues only when the status is exactly "Success"; otherwise the cards
                    // stay as the layout set them.
                    if (response.body().getStatus().equals("Success")) {

                        cities = response.body().getCityList();
                        reach=response.body().getHowtoreach();

                        airportCard.setVisibility(View.VISIBLE);
                        cityCard.setVisibility(View.VISIBLE);
                        resultsLayout.setVisibility(View.VISIBLE);

                        // The city spinner's positions index cities, because the adapter reads
                        // that list directly.
                        CustomAdapter  adapter = new CustomAdapter(requireContext(), cities);
                        spinner.setAdapter(adapter);

                        // Fires for every city choice, including the initial one the spinner
                        // reports after its adapter is attached.
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                                airport.clear();
                                // Gathers stand names of routes in the chosen city; the loop
                                // variable hides the reach field inside the body, while the
                                // iterated expression is still the field.
                                for (FlieghtDataItem.Reach reach : reach) {
                                    if (reach.getCityName().equals(cities.get(position1).getCityName())) {
                                        airport.add(reach.getAirportName());
                                    }
                                }
                                // Deduplicates through a HashSet, so order comes from the set
                                // rather than the response; names P, Q, P become two entries, P
                                // and Q, in no fixed order.
                                HashSet<String> hashSet = new HashSet<>();
                                hashSet.addAll(airport);
                                airport.clear();
                                airport.addAll(hashSet);
                                // A new adapter over the shared airport list makes stand-spinner
                                // positions index airport.
                                airportAdapter = new CustomAdapter1(requireContext(), airport);
                                spinner1.setAdapter(airportAdapter);
                                // Clears the previous results when the city changes, showing an
                                // empty list until a stand is picked.
                                tempList.clear();
                                tripAdapter = new FlyTripAdop(requireContext(),tempList);
                                recyclerView.setAdapter(tripAdapter);
                                // Replaces the stand listener on each city choice; the new
                                // listener captures position1, the city chosen when it was
                                // installed.
                                spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Filters on both names; with city X and stand S, a route
                                        // X/S is kept while X/T and Y/S are dropped, and here any
                                        // exception propagates to the outer handler.
                                        tempList.clear();
                                        for (FlieghtDataItem.Reach reach : reach) {
                                            if (reach.getCityName().equals(cities.get(position1).getCityName()) && reach.getAirportName().equals(airport.get(position))) {
                                                // The list receives a new Reach copied field by
                                                // field; the copy does not set the city name.
                                                FlieghtDataItem.Reach reach1 = new FlieghtDataItem.Reach();
                                                reach1.setId(reach.getId());
                                                reach1.setAirportName(reach.getAirportName());
                                                reach1.setFlightName(reach.getFlightName());
                                                reach1.setDeparture(reach.getDeparture());
                                                reach1.setArival(reach.getArival());
                                                reach1.setDays(reach.getDays());
                                                reach1.setNonstop(reach.getNonstop());
                                                reach1.setDuration(reach.getDuration());
                                                reach1.setBooknow(reach.getBooknow());

                                                tempList.add(reach1);

                                            }
                                        }

                                        // Logs how many routes matched the current city and stand.
                                        Log.i("hhhhhhaaaa",""+tempList.size());

                                        // Builds a new adapter over tempList on each stand choice
                                        // instead of notifying the existing one.
                                        tripAdapter = new FlyTripAdop(requireContext(),tempList);
                                        recyclerView.setAdapter(tripAdapter);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }


                } catch (Exception e) {
                }
            }

            // On a network failure the loader is hidden, and a toast is shown only if the fragment
            // still has a context.
            @Override
            public void onFailure(Call<FlieghtDataItem> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Unable to load data. Please check your connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Shows each City by name in the city spinner, inflating a new view on every call; getItem and
     * getItemId return null and 0, so listeners index the list themselves.
     */
    private class CustomAdapter extends BaseAdapter {
        private Context context;
        private List<FlieghtDataItem.City>itemList;

        public CustomAdapter(Context context, List<FlieghtDataItem.City> itemList) {
            this.context = context;
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.spinner_text, null);

            TextView textView = view.findViewById(R.id.textView301);
            textView.setText(itemList.get(position).getCityName());

            return view;
        }
    }
    /**
     * Renders stand strings the same way, with getView catching a failed lookup and returning the
     * view with its text unset.
     */
    private class CustomAdapter1 extends BaseAdapter {
        private Context context;
        private List<String>itemList;

        public CustomAdapter1(Context context, List<String> itemList) {
            this.context = context;
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.spinner_text, null);

            TextView textView = view.findViewById(R.id.textView301);
            try {
                textView.setText(itemList.get(position));
            }catch (Exception e){

            }


            return view;
        }
    }
}
