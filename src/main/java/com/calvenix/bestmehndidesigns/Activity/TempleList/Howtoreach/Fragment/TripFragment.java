/*
 * Shows the flight tab. One request fetches every city and flight at once; the selections
 * afterwards only filter that in-memory list. Picking a city rebuilds the airport spinner from the
 * flights of that city. Picking an airport fills the RecyclerView with the flights that match both
 * the city and the airport. The two spinner listeners are nested closures, so each airport
 * listener works with the city and airport list that were current when it was made.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.DataItem.FlieghtDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.FlyTripAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The flight tab of the trip plan: pick a city, then its airport, to list the flights (as TripFragment2/3 do for trains and buses). */
public class TripFragment extends Fragment {
    private RecyclerView recyclerView;
    private Spinner spinner, spinner1;
    private ProgressBar progressBar;
    private View airportCard, cityCard, resultsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_trip1, container, false);
        recyclerView = view.findViewById(R.id.recycleview);
        spinner = view.findViewById(R.id.spinner3);
        spinner1 = view.findViewById(R.id.spinner3w);
        progressBar = view.findViewById(R.id.load_video17);
        airportCard = view.findViewById(R.id.cardView6w);
        cityCard = view.findViewById(R.id.cardView6);
        resultsLayout = view.findViewById(R.id.linearLayout53);
        // These two labels are set in code, not taken from the layout frag_trip1.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        ((TextView) view.findViewById(R.id.textView52q)).setText("Flight");
        ((TextView) view.findViewById(R.id.textView89w)).setText("Airport");
        getData();
        return view;
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        // The whole dataset arrives in this one call; no request is made when a spinner changes.
        API.getClient(utility.BASE_URL).getTripFlieght("flighttoayodhya", 1).enqueue(new Callback<FlieghtDataItem>() {
            @Override
            public void onResponse(Call<FlieghtDataItem> call, Response<FlieghtDataItem> response) {
                try {
                    // INVISIBLE keeps the bar's space in the layout, unlike the GONE used on other
                    // screens.
                    progressBar.setVisibility(View.INVISIBLE);
                    if (response.body().getStatus().equals("Success")) {
                        // Called only for a "Success" status; otherwise the cards keep their
                        // layout visibility and the spinners stay empty.
                        showCities(response.body().getCityList(), response.body().getHowtoreach());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FlieghtDataItem> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showCities(List<FlieghtDataItem.City> cities, List<FlieghtDataItem.Reach> reach) {
        // The selection cards and the results area become visible only after data has arrived.
        airportCard.setVisibility(View.VISIBLE);
        cityCard.setVisibility(View.VISIBLE);
        resultsLayout.setVisibility(View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (FlieghtDataItem.City city : cities) {
            names.add(city.getCityName());
        }
        spinner.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.spinner_text, R.id.textView301, names));
        // A Spinner also reports its initial selection once an adapter is set, so the first city's
        // airports and flights appear without a tap.
        spinner.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                String city = names.get(position);
                // The set removes duplicate airports and keeps the order in which they were first
                // seen. Example: rows (Delhi, A), (Delhi, A), (Delhi, B), (Pune, C) with "Delhi"
                // selected give [A, B].
                LinkedHashSet<String> airports = new LinkedHashSet<>();
                for (FlieghtDataItem.Reach r : reach) {
                    if (r.getCityName().equals(city)) {
                        airports.add(r.getAirportName());
                    }
                }
                List<String> airport = new ArrayList<>(airports);
                // A new adapter and listener replace the old ones on every city change, so the
                // airport positions below always refer to this city's list.
                spinner1.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.spinner_text, R.id.textView301, airport));
                spinner1.setOnItemSelectedListener(new Selected() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        List<FlieghtDataItem.Reach> flights = new ArrayList<>();
                        for (FlieghtDataItem.Reach r : reach) {
                            // Matching both names matters: the same airport name under another
                            // city would otherwise bring in that city's flights too.
                            if (r.getCityName().equals(city) && r.getAirportName().equals(airport.get(position))) {
                                flights.add(r);
                            }
                        }
                        // A new adapter is built on every airport selection. An airport with no
                        // matching rows cannot occur, because its name came from these same rows.
                        recyclerView.setAdapter(new FlyTripAdop(requireContext(), flights));
                    }
                });
            }
        });
    }

    /**
     * Supplies an empty onNothingSelected, so the anonymous listeners above only override
     * onItemSelected.
     */
    private abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
