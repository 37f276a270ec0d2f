/*
 * Shows a searchable, paged list of videos in a fragment, fetching each page through a Retrofit
 * API as either the full list or a keyword search. Every trigger (the search key, a voice result,
 * clearing the box, the two tab cards, pull to refresh, scrolling to the bottom and view creation)
 * sets the shared action, mode, page and isLastPage fields and then calls getData. The callbacks
 * in getData move page forward, replace or extend the category list and pass it to setData, which
 * builds or refreshes the adapter. Item clicks hand that same list to Read_Activity.
 */
package com.calvenix.bestmehndidesigns.Activity.Search.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.Activity.Video.Read_Activity;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterHomeVideos;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.APIInterface;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentVdo extends Fragment implements AdopterHomeVideos.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    /**
     * Holds the videos loaded so far. A first-page response replaces it with the response's own
     * list, and later pages append to that list.
     */
    private List<VideoDataItem.VideoBhajan> category = new ArrayList<>();
    private ProgressBar progressBar;
    private ImageView imgvoice, imgclose;
    private SwipeRefreshLayout refreshlayout;
    private boolean hasreachbottom = false;
    private String id_2, action;
    /**
     * When mode is true, requests send an empty keyword. When it is false, the search box text is
     * sent as the keyword.
     */
    private boolean mode = true, flafw = false;
    private GridLayoutManager hlay;
    private EditText editTextTextPersonName;
    private LinearLayout neww, popul;
    private AdopterHomeVideos adop1;
    private static int firstVisibleInListview;
    private NestedScrollView ns;
    private View include2;
    /**
     * Count consecutive downward and upward scroll events. Each direction resets the other's
     * counter, so only an unbroken run toggles include2.
     */
    private int scrollupdowncount = 0, scrollupdowncount1 = 0;
    /**
     * Records which tab card is highlighted. Each card's click handler runs only when the other
     * card is the active one, so tapping the active card does nothing.
     */
    private Boolean flag = true;
    private String name, eng;
    /**
     * isLoading guards against overlapping requests, and isLastPage stops further bottom-of-list
     * loads once the server count is exhausted.
     */
    private boolean isLoading = false, isLastPage = false;
    /**
     * page is the next page to request. It starts at 1, is reset to 1 by every new query and is
     * advanced only inside the response callbacks.
     */
    private int page = 1, TOTAL_PAGES;
    private Animation fadeOut;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
    }


    private void hideKeyboardFrom(Context context, View view) {
        // Hides the soft keyboard using the window token of the given view, so the view must be
        // attached to a window for this to take effect.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_lay, container, false);

        recyclerView = view.findViewById(R.id.recycleview);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        progressBar = view.findViewById(R.id.load_video3);
        imgvoice = view.findViewById(R.id.imageView51);
        imgclose = view.findViewById(R.id.imageView58);
        editTextTextPersonName = view.findViewById(R.id.editTextTextPersonName);

        View includeLay = view.findViewById(R.id.include);
        View include1 = view.findViewById(R.id.include1);
        include2 = view.findViewById(R.id.include2);
        // Both included layouts are hidden at creation, and only include2 is later shown or hidden
        // by scrolling.
        includeLay.setVisibility(View.GONE);
        include1.setVisibility(View.GONE);
        editTextTextPersonName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Any other editor action
                // returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Switches to search mode and restarts paging at 1 so the result replaces the
                    // current list instead of being appended to it.
                    mode = false;
                    action = "searchVideos";
                    page = 1;
                    isLastPage = false;
                    getData(action, page, editTextTextPersonName.getText().toString());
                    hideKeyboardFrom(requireContext(), editTextTextPersonName);
                    return true;
                }
                return false;
            }
        });


        CardView shareww1 = view.findViewById(R.id.shareww1);
        CardView sharew1 = view.findViewById(R.id.sharew1);

        neww = view.findViewById(R.id.neww);
        popul = view.findViewById(R.id.pop);
        // Both tab cards reload the unfiltered list with the same action and differ only in which
        // background each highlights. The flag check makes each card respond only when it is not
        // already selected.
        shareww1.setOnClickListener(v -> {
            if (!flag) {
                mode = true;
                action = "allVideosss";
                page = 1;
                isLastPage = false;
                getData(action, page, "");
                // getContext() is used without a null check here, so this assumes the fragment is
                // still attached when the click arrives.
                popul.setBackground(getContext().getDrawable(R.drawable.new_butl));
                neww.setBackground(getContext().getDrawable(R.drawable.buttonlog));
                flag = true;
            }
        });


        sharew1.setOnClickListener(v -> {
            if (flag) {
                popul.setBackground(getContext().getDrawable(R.drawable.buttonlog));
                neww.setBackground(getContext().getDrawable(R.drawable.new_butl));
                mode = true;
                action = "allVideosss";
                page = 1;
                isLastPage = false;

                getData(action, page, "");
                flag = false;

            }
        });


        // Resets to the full list and empties the box. The setText("") call also fires
        // afterTextChanged, which runs its own reload of the full list.
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = true;
                action = "allVideosss";
                page = 1;
                isLastPage = false;
                getData(action, page, "");
                hideKeyboardFrom(requireContext(), editTextTextPersonName);
                editTextTextPersonName.setText("");

            }
        });

        imgvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpeechInput();
            }
        });


        editTextTextPersonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text darkens the clear icon. An emptied box greys it and reloads the
                // unfiltered list from page 1, so deleting the last character ends a search.
                if (s.toString().length() > 0) {
                    imgclose.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
                } else if (s.toString().length() == 0) {
                    imgclose.setColorFilter(ContextCompat.getColor(requireContext(), R.color.smallText));
                    mode = true;
                    action = "allVideosss";
                    page = 1;
                    isLastPage = false;
                    getData(action, page, "");
                    hideKeyboardFrom(requireContext(), editTextTextPersonName);
                }
            }

        });




        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        // Fixed category values. Within this class, id_2 appears only in log output.
        id_2 = "7";
        name = "Bhajan";
        eng = "Bhajan";
        // The default action lists all videos, so the first load on view creation is unfiltered.
        action = "allVideosss";
        ns = view.findViewById(R.id.ns);


        /**
         * Scrollview scroller
         * Loads the next page at the bottom and hides or shows include2 on scroll direction
         *
         * */
        ns.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when the content's bottom edge is no lower than the visible
            // height plus the scroll offset. For example, content 2000 tall in a view 800 tall
            // triggers once scrollY reaches 1200.
            if (v.getChildAt(0).getBottom() <= (ns.getHeight() + scrollY)) {
                // The zero-delay post runs the check on a later pass of the main message loop.
                // isLoading is set before the request, so repeated scroll events at the bottom do
                // not start a second fetch.
                new Handler().postDelayed(() -> {
                    if (isLoading || isLastPage) {
                        return;
                    } else {
                        isLoading = true;
                        // The next page follows the current mode, so an active search keeps paging
                        // with the text that is in the box right now.
                        if (mode) {
                            getData(action, page, "");
                        } else {
                            getData(action, page, editTextTextPersonName.getText().toString());
                        }
                    }
                }, 0);
            }


            // Scrolling down hides include2 on the fifth consecutive downward event: the counter
            // is checked before it is incremented, so it must already be 4 to pass the test.
            if (scrollY > oldScrollY) {
                scrollupdowncount1 = 0;
                if (scrollupdowncount > 3) {
                    include2.setVisibility(View.GONE);
                }
                scrollupdowncount++;
            }

            // Scrolling up shows include2 again after the same run of more than three upward
            // events.
            if (scrollY < oldScrollY) {
                scrollupdowncount = 0;
                if (scrollupdowncount1 > 3) {
                    include2.setVisibility(View.VISIBLE);
                }
                scrollupdowncount1++;
            }


        });


        // Initial load. When the list exists it is cleared and paging restarts at 1 before
        // fetching. Without a network connection, the retry dialog is shown instead.
        if (category == null) {
            if (utility.isInternetAvailable(getContext())) {
                if (isLoading) {
                    return view;
                } else {
                    isLoading = true;
                    if (mode) {
                        getData(action, page, "");
                    } else {
                        getData(action, page, editTextTextPersonName.getText().toString());
                    }
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(getContext())) {
                category.clear();
                page = 1;
                isLastPage = false;
                if (isLoading) {
                    return view;
                } else {
                    isLoading = true;
                    if (mode) {
                        getData(action, page, "");
                    } else {
                        getData(action, page, editTextTextPersonName.getText().toString());
                    }
                }
            } else {
                noInternet();
            }

        }
        return view;

    }

    /**
     * Sends one page request for the given action. The Retrofit callbacks run asynchronously and
     * update page, isLastPage, isLoading and category. Callers that check isLoading set it
     * themselves beforehand, and this method only clears it when a response or failure arrives.
     * Any action string other than the two handled here sends no request.
     */
    private void getData(String action, int page1, String keyword) {

        if (action.equals("allVideosss")) {
            progressBar.setVisibility(View.VISIBLE);
            Log.i("hjjj", id_2);


            APIInterface api = API.getClient(utility.BASE_URL);
            Call<VideoDataItem> call = api.getImage15(action, page1, utility.appid);
            call.enqueue(new Callback<VideoDataItem>() {
                @Override
                public void onResponse(Call<VideoDataItem> call, Response<VideoDataItem> response) {
                    // isLoading is cleared before the body is read, so an exception thrown while
                    // parsing still allows new requests. A null body, as Retrofit returns for
                    // error statuses, lands in the catch block.
                    try {
                        progressBar.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);
                        isLoading = false;
                        if (!response.body().getBhajanvideo().isEmpty()) {
                            Log.d("response", "" + response.body().getBhajanvideo().get(0).getVideoId());
                        }
                        int count = response.body().getCount();
                        // Integer division of the server count by 10. For example, a count of 25
                        // gives 2: page 1 sets page to 2, page 2 sets it to 3, and a request for
                        // page 3 exceeds 2 and sets isLastPage.
                        TOTAL_PAGES = (count / 10);
                        if (page1 <= TOTAL_PAGES) {
                            page = page1 + 1;
                        } else {
                            isLastPage = true;
                        }
                        if (response.body().getStatus().equals("Success")) {
                            // The first page replaces the list so that a new query discards
                            // earlier results. Later pages are appended to the list the adapter
                            // was built with.
                            if (page1 == 1) {
                                category = response.body().getBhajanvideo();
                            } else {
                                category.addAll(response.body().getBhajanvideo());
                            }
                            Log.i("size", "" + category.size());
                            setData(category);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<VideoDataItem> call, Throwable t) {
                    Log.d("response1", t.toString());
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else if (action.equals("searchVideos")) {
            progressBar.setVisibility(View.VISIBLE);
            Log.i("hjjj", id_2);
            APIInterface api = API.getClient(utility.BASE_URL);
            // Same paging rules as the full-list branch, but the keyword is passed to the search
            // endpoint.
            Call<VideoDataItem> call = api.getVideo15Search(action, page1, utility.appid, keyword);
            call.enqueue(new Callback<VideoDataItem>() {
                @Override
                public void onResponse(Call<VideoDataItem> call, Response<VideoDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);
                        isLoading = false;
                        int count = response.body().getCount();
                        TOTAL_PAGES = (count / 10);
                        if (page1 <= TOTAL_PAGES) {
                            page = page1 + 1;
                        } else {
                            isLastPage = true;
                        }
                        if (response.body().getStatus().equals("Success")) {

                            if (page1 == 1) {
                                category = response.body().getBhajanvideo();
                            } else {
                                category.addAll(response.body().getBhajanvideo());
                            }
                            Log.i("size", "" + category.size());
                            setData(category);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<VideoDataItem> call, Throwable t) {
                    Log.d("response1", t.toString());
                    isLoading = false;
                    // Only a failed search shows a message. A failed full-list request just hides
                    // the spinner.
                    Toast.makeText(requireContext(), "No Data Found", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            });

        }
    }

    private void setData(List<VideoDataItem.VideoBhajan> category) {
        isLoading = false;
        // With fewer than 12 items, a fresh single-column adapter is built around the list that
        // was passed in. This covers the first page and any short result. With 12 or more, the
        // existing adapter is only notified, on the assumption that it already wraps the list that
        // was just appended to.
        if (category.size() < 12) {
            hlay = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(hlay);
            adop1 = new AdopterHomeVideos(getContext(), category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
            adop1.notifyDataSetChanged();
        } else {
            adop1.notifyDataSetChanged();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void ShowSnackbar(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void itemclickme2(View view, final int position) {


        try {
            // Shares the whole current list through a static field on utility instead of the
            // intent. The position extra is the clicked item's adapter position within that same
            // list.
            utility.categoryYvh = category;
            Intent intent = new Intent(requireContext(), Read_Activity.class);
            intent.putExtra("position", position);
            intent.putExtra("mode1", 0);
            startActivity(intent);


        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 in the current mode. When offline it just stops the refresh
        // indicator.
        if (utility.isInternetAvailable(getContext())) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                Log.i("hhhhh", id_2 + page + action);
                page = 1;
                isLastPage = false;
                // If a request is already in flight, the refresh returns without fetching, and the
                // indicator is cleared when that in-flight response arrives.
                if (isLoading) {
                    return;
                } else {
                    isLoading = true;
                    if (mode) {
                        getData(action, 1, "");
                    } else {
                        getData(action, 1, editTextTextPersonName.getText().toString());
                    }
                }
            } else {
                if (isLoading) {
                    return;
                } else {
                    isLoading = true;
                    if (mode) {
                        getData(action, page, "");
                    } else {
                        getData(action, page, editTextTextPersonName.getText().toString());
                    }
                }
            }
        } else {
            refreshlayout.setRefreshing(false);
        }


    }

    private void noInternet() {

        // The dialog is created before its view is set and its window background is made
        // transparent, so only the inflated no_internet layout is visible.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        final View dialogLayout = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(dialogLayout);
        Button yes = dialogLayout.findViewById(R.id.btn_yes);
        Button no = dialogLayout.findViewById(R.id.btn_no);
        TextView txtName = (dialogLayout.findViewById(R.id.txt1));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry repeats the load from page 1 when the connection is back. If it is still
                // offline, a new dialog opens, and this one is dismissed in either case.
                if (utility.isInternetAvailable(getContext())) {
                    refreshlayout.setRefreshing(true);
                    if (category != null) {
                        Log.i("hhhhh", id_2 + page + action);
                        page = 1;
                        isLastPage = false;
                        if (!isLoading) {
                            isLoading = true;
                            if (mode) {
                                getData(action, page, "");
                            } else {
                                getData(action, page, editTextTextPersonName.getText().toString());
                            }
                        }
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            if (mode) {
                                getData(action, page, "");
                            } else {
                                getData(action, page, editTextTextPersonName.getText().toString());
                            }
                        }
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }


                dialog.dismiss();

            }
        });

        // The dialog is shown only when the host activity is not finishing.
        if (requireActivity() != null && !requireActivity().isFinishing()) {
            dialog.show();
        }

    }


    private void getSpeechInput() {

        try {
            // Launches the system speech recognizer for free-form speech. The request code 11 must
            // match the case in onActivityResult, and the catch covers devices with no activity
            // that can handle the intent.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice searching...");
            startActivityForResult(intent, 11);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (11): {
                if (resultCode == Activity.RESULT_OK) {
                    // Only a successful result is used, and the first recognised phrase becomes
                    // the search text and the keyword sent to the search endpoint.
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (!result.isEmpty()) {
                        String finalString = result.get(0);
                        editTextTextPersonName.setText(finalString);
                        // Same reset as the keyboard search action. Setting non-empty text
                        // beforehand only recolours the clear icon in afterTextChanged, so it does
                        // not start a full-list reload.
                        mode = false;
                        action = "searchVideos";
                        page = 1;
                        isLastPage = false;
                        getData(action, page, editTextTextPersonName.getText().toString());
                        hideKeyboardFrom(requireContext(), editTextTextPersonName);
                    }
                }
                break;
            }
        }
    }


}
