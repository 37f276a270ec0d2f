/*
 * Shows a paged, searchable list of videos, with a horizontal row of category tabs and a row of
 * singers, all loaded from one remote API through Retrofit. User actions set the shared fields
 * action, mode, page and isLastPage and then call getData. These actions are opening the view,
 * pull-to-refresh, tapping a tab, typing or speaking a search, clearing the search, and scrolling
 * to the bottom. getData picks an endpoint by the action string, and each async callback clears
 * isLoading. The callback then replaces the list on page 1 or appends to it on later pages, calls
 * setData to bind or refresh the adapter, and finally advances page or marks the last page. Taps
 * on videos and singers open other activities with the selected item's details.
 */
package com.calvenix.bestmehndidesigns.Activity.Video;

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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.Activity.Singer.DataItem.SingerDataItem;
import com.calvenix.bestmehndidesigns.Activity.Singer.SingersActivity;
import com.calvenix.bestmehndidesigns.Activity.Singer.SingersAllVideos;
import com.calvenix.bestmehndidesigns.Activity.Video.Adop.SingerAdop;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterHomeVideos;
import com.calvenix.bestmehndidesigns.adop.tabAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.APIInterface;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the video list, the category tabs and the singer row, and as the
 * swipe layout's refresh listener, so all of these callbacks feed the same paging state held in
 * this fragment's fields.
 */
public class AartiFragment extends Fragment implements AdopterHomeVideos.ItemClickListener, SwipeRefreshLayout.OnRefreshListener, tabAdop.ItemClickListener, SingerAdop.ItemClickListener {
    private GridLayoutManager hlay;
    private RecyclerView recyclerView;
    private RecyclerView artist;
    /**
     * Videos currently shown. The response list replaces it on page 1 and is appended to it on
     * later pages. It is also handed to the reading screen when an item is tapped.
     */
    private List<VideoDataItem.VideoBhajan> category=new ArrayList<>();
    private AdopterHomeVideos adop1;
    /**
     * Tab entries: a locally built first entry with id "0", followed by the server's categories.
     * Rebuilt only by page 1 of the all-videos action.
     */
    private List<VideoDataItem.CategoryW> category1 =new ArrayList<>();
    private RecyclerView recy;
    private List<SingerDataItem.Singers> singers =new ArrayList<>();
    /**
     * Tab labels copied from category1 in the same order, so tab position n maps to
     * category1.get(n).
     */
    private List<String> wet;
    private boolean hasreachbottom=false;
    /**
     * True while browsing all videos or a category, false while a search is active. Decides
     * whether scroll and refresh reload with a category id or with the search text.
     */
    private boolean mode=true;
    private ImageView imgvoice,imgclose;
    private EditText editTextTextPersonName;
    /**
     * Index of the last tapped tab, used to recover the category id when more pages or a refresh
     * are requested.
     */
    private int pos;
    /**
     * Selects the endpoint in getData: "allVideosss", "allVideocategory" or "searchVideos".
     */
    private String action;
    private NestedScrollView ns;
    private String name;
    private TextView viewall;
    private Boolean flag=true;
    private String eng;
    private ProgressBar progressBar;
  private LinearLayout singlin;
    private String id_2;
    /**
     * isLoading blocks overlapping requests and is cleared on every callback path. isLastPage
     * stops scroll-triggered loads once the computed page count is passed.
     */
    private boolean isLoading=false,isLastPage=false;
    /**
     * Computed from the server count as count/10 with integer division.
     */
    private int TOTAL_PAGES;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Next page to request. Starts at 1 and is reset to 1 whenever the action, tab or query
     * changes.
     */
    private int page=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);

    }
    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    private void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_lay, container, false);
        recyclerView = view.findViewById(R.id.recycleview);
        artist = view.findViewById(R.id.artist);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        progressBar = (ProgressBar) view.findViewById(R.id.load_video3);
        recy=view.findViewById(R.id.recy);
        imgvoice=view.findViewById(R.id.imageView51);
        imgclose=view.findViewById(R.id.imageView58);
        editTextTextPersonName=view.findViewById(R.id.editTextTextPersonName);
        ns=view.findViewById(R.id.ns);
        viewall=view.findViewById(R.id.textView292w4);
        singlin=view.findViewById(R.id.sinlin);
        viewall.setOnClickListener(view1 -> startActivity(new Intent(requireActivity(), SingersActivity.class)));
        // The layout's include2 section is hidden on this screen.
        view.findViewById(R.id.include2).setVisibility(View.GONE);
        // The tab row and the singer row each use a one-row horizontal grid, so items run left to
        // right and scroll sideways.
        GridLayoutManager hlay1 = new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false);
        recy.setLayoutManager(hlay1);
        GridLayoutManager hlay2 = new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false);
        artist.setLayoutManager(hlay2);
        ns.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The end of the content has been reached when the first child's bottom edge is at or
            // above the visible bottom, which is the view height plus the scroll offset.
            if(v.getChildAt(0).getBottom()<=(ns.getHeight()+scrollY)){
                // A zero-delay post runs the load on a later pass of the main loop rather than
                // inside the scroll callback. The isLoading check inside stops repeated scroll
                // events from starting duplicate requests.
                new Handler().postDelayed(() -> {

                    if(!isLoading && !isLastPage){
                        isLoading=true;
                        if(mode) {
                            // In browse mode only the category action needs an argument: the id of
                            // the tab at pos. The all-videos action sends an empty string.
                            getData(action, page, action.equals("allVideocategory") ? category1.get(pos).getId() : "");
                        }else{
                            // In search mode the current text is sent again, so later pages stay
                            // on the same query.
                            getData(action,page, editTextTextPersonName.getText().toString());
                        }
                    }
                }, 0);
            }
        });
        editTextTextPersonName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search key starts a search. Other editor actions return
                // false, so default handling continues.
                if(i == EditorInfo.IME_ACTION_SEARCH)
                {
                    // Entering search mode resets paging, so results start at page 1 and scrolling
                    // can load more.
                    mode=false;
                    action = "searchVideos";
                    page=1;
                    isLastPage=false;
                    getData(action,page,editTextTextPersonName.getText().toString());
                    hideKeyboardFrom(requireContext(),editTextTextPersonName);

                    return true;
                }
                return false;
            }
        });
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mode is set to true before the text is cleared below. The text watcher therefore
                // sees browse mode and does not start a second all-videos request.
                mode=true;
                action = "allVideosss";
                page=1;
                isLastPage=false;
                getData(action,page,"");
                hideKeyboardFrom(requireContext(),editTextTextPersonName);
                editTextTextPersonName.setText("");

            }
        });
        imgvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSpeechInput();
            }
        });
        editTextTextPersonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The close icon is tinted black while the field has text and switches to the
                // smallText color when it is empty.
                if(editable.toString().length()>0) {
                    imgclose.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black));
                }else if(editable.toString().length()==0){
                    imgclose.setColorFilter(ContextCompat.getColor(requireContext(), R.color.smallText));

                    // Emptying the field by hand during a search returns to the all-videos list.
                    // In browse mode an empty field reloads nothing.
                    if(!mode) {
                    mode=true;
                    action = "allVideosss";
                    page=1;
                    isLastPage=false;
                    getData(action,page,"");
                    hideKeyboardFrom(requireContext(),editTextTextPersonName);
                    }

                }
            }
        });
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // Starting state: the all-videos action, which getData sends from page 1.
        id_2="7";
        name="Bhajan";
        eng="Bhajan";
        action = "allVideosss";
        // category is non-null on first creation, so the else branch clears any old items and
        // loads page 1 if online, or shows the retry dialog otherwise.
        if(category==null){
            if (utility.isInternetAvailable(getContext())) {
                if(!isLoading){
                    if(mode) {
                        getData(action, page, "");
                    }
                    isLoading=true;}
            }else{
                noInternet();
            }
        }
        else{
            if (utility.isInternetAvailable(getContext())) {
                category.clear();
                if(!isLoading){
                    // isLoading is set before the call, so a scroll event arriving before the
                    // response cannot start a second request.
                    isLoading=true;
                    if(mode) {
                        getData(action, page, "");
                    }}
            }else{
                noInternet();
            }
        }

        return view;
    }
    /**
     * Dispatches on action to one of three endpoints; page1 is the page being requested and s
     * carries the category id or the search text. Any other action string sends nothing. Every
     * callback clears isLoading and hides the progress bar; if one path skipped this, paging would
     * stay blocked.
     */
    private void getData(String action, final int page1, String s) {
        if(action.equals("allVideosss")){
            progressBar.setVisibility(View.VISIBLE);
            Log.i("hjjj", id_2);
            APIInterface apiService =
                    API.getClient(utility.BASE_URL);
            // The all-videos request sends the action, page and app id; s is not used here.
            Call<VideoDataItem> call = apiService.getImage15(action, page1, utility.appid);
            call.enqueue(new Callback<VideoDataItem>() {
                @Override
                public void onResponse(Call<VideoDataItem> call, final Response<VideoDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading =false;
                        // The singer section is revealed once the first response arrives.
                        singlin.setVisibility(View.VISIBLE);
                        refreshlayout.setRefreshing(false);
                        // If the body or any field it reads is null, an exception is thrown inside
                        // this try. The catch below still hides the progress bar and clears
                        // isLoading.
                        if (response.body().getStatus().equals("Success")) {
                            // Page 1 also carries the categories and singers, so the tab and
                            // singer rows are rebuilt only here. Later pages just extend the video
                            // list.
                            if(page1==1) {
                                category1.clear();
                                // The locally built entry with id "0" sits at index 0, so tab 0
                                // means all videos (see itemclickme3).
                                VideoDataItem.CategoryW cat=new VideoDataItem.CategoryW();
                                cat.setCategory("मिश्रण");
                                cat.setId("0");
                                category1.add(cat);
                                category1.addAll(response.body().getCategorylist());
                                category = response.body().getBhajanvideo();
                                singers = response.body().getTotalsingers();
                                wet =new ArrayList<>();
                                for(VideoDataItem.CategoryW categoryItem:category1){
                                    wet.add(categoryItem.getCategory());
                                }
                                tabAdop adop=new tabAdop(getContext(),wet);
                                recyclerView.scheduleLayoutAnimation();
                                recy.setAdapter(adop);
                                SingerAdop adop1=new SingerAdop(getContext(),singers);
                                artist.setAdapter(adop1);
                                adop.setClickListener(AartiFragment.this);
                                adop1.setClickListener(AartiFragment.this);
                            } else { category.addAll(response.body().getBhajanvideo());}
                            // setData runs before page is advanced, so it still sees the page just
                            // loaded and rebuilds the adapter only when that page is 1.
                            setData();
                            int count=response.body().getCount();
                            // Example: a count of 35 gives TOTAL_PAGES 3. Responses for pages 1, 2
                            // and 3 move page to 2, 3 and 4. The response for page 4 finds 4 > 3
                            // and sets isLastPage, so scrolling stops requesting.
                            TOTAL_PAGES=count/10;


                            if (page <= TOTAL_PAGES){
                                page += 1;}
                            else{
                                isLastPage = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isLoading =false;
                        progressBar.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onFailure(Call<VideoDataItem> call, Throwable t) {
                    // Log error here since request failed
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    isLoading =false;
                    refreshlayout.setRefreshing(false);
                }
            });
        }
        else if(action.equals("allVideocategory")){
            progressBar.setVisibility(View.VISIBLE);

            APIInterface apiService =
                    API.getClient(utility.BASE_URL);
            // The category request sends the tab's category id in place of the app id.
            Call<VideoDataItem> call = apiService.getImage15Cat(action, page1, s);
            call.enqueue(new Callback<VideoDataItem>() {
                @Override
                public void onResponse(Call<VideoDataItem> call, final Response<VideoDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading =false;
                        refreshlayout.setRefreshing(false);
                        if (response.body().getStatus().equals("Success")) {
                            // Category results replace the list on page 1 and are appended
                            // otherwise; the tabs and singers are left unchanged.
                            if(page1==1)
                                category = response.body().getBhajanvideo();

                            else { category.addAll(response.body().getBhajanvideo());}
                            setData();
                            int count=response.body().getCount();
                            TOTAL_PAGES=count/10;


                            if (page <= TOTAL_PAGES){
                                page += 1;}
                            else{
                                isLastPage = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isLoading =false;
                        progressBar.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onFailure(Call<VideoDataItem> call, Throwable t) {
                    // Log error here since request failed
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    isLoading =false;
                    refreshlayout.setRefreshing(false);
                }
            });
        }
        else if(action.equals("searchVideos")){
            progressBar.setVisibility(View.VISIBLE);
            Log.i("hjjj", id_2);
            APIInterface apiService =
                    API.getClient(utility.BASE_URL);
            // The search request sends the app id and the query text s.
            Call<VideoDataItem> call = apiService.getVideo15Search(action, page1, utility.appid, s);
            call.enqueue(new Callback<VideoDataItem>() {
                @Override
                public void onResponse(Call<VideoDataItem> call,final Response<VideoDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading =false;
                        refreshlayout.setRefreshing(false);
                        if (response.body().getStatus().equals("Success")) {
                            if(page1==1)
                                category = response.body().getBhajanvideo();
                            else { category.addAll(response.body().getBhajanvideo());}
                                // Logs the list size after each search page, for tracing.
                                Log.i("size", category.size() +"");

                                    setData();
                                    int count=response.body().getCount();
                                    TOTAL_PAGES=count/10;


                            if (page <= TOTAL_PAGES){
                                page += 1;}
                            else{
                                isLastPage = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isLoading =false;
                        progressBar.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onFailure(Call<VideoDataItem> call, Throwable t) {
                    // Log error here since request failed
                    Log.d("response1", t.toString());
                    isLoading =false;
                    refreshlayout.setRefreshing(false);
                    // A failed search shows a toast only while the fragment still has a context.
                    if (getContext() != null) Toast.makeText(getContext(),"No Data Found",Toast.LENGTH_LONG).show();

                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * On page 1 this builds a new vertical layout manager and a new adapter over the current list,
     * and registers this fragment for item taps. On later pages it only tells the existing adapter
     * that its data changed.
     */
    private void setData() {
        isLoading =false;
        // The scrolling container is made visible once data has arrived.
        ns.setVisibility(View.VISIBLE);

        if(page==1) {
            GridLayoutManager hlay = new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
            this.hlay = hlay;
            recyclerView.setLayoutManager(hlay);
            AdopterHomeVideos adop = new AdopterHomeVideos(getContext(),category );
            adop1 = adop;
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        }
        else {
            adop1.notifyDataSetChanged();
        }

    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Shows the message as a long Toast.
     */
    private void ShowSnackbar(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void itemclickme2(View view, int posit) {try {
        // The whole current list is passed through a static field on utility, and the tapped index
        // through the intent, so the reading screen can open at that item.
        utility.categoryYvh=category;
        Intent ii = new Intent(requireContext(), Read_Activity.class);
        ii.putExtra("position",posit);
        ii.putExtra("mode1", 0);
        startActivity(ii);    }catch (Exception e){
        e.printStackTrace();
    }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 for the current action and mode and clears isLastPage.
        // When offline it just stops the spinner.
        if (utility.isInternetAvailable(getContext())) {
            refreshlayout.setRefreshing(true);
            if(category!=null) {
                Log.i("hhhhh",id_2+page+action);
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    if(mode) {
                        // Requests page 1 explicitly. The field page is also 1 at this point, so
                        // setData rebuilds the adapter instead of only notifying it.
                        getData(action, 1, action.equals("allVideocategory") ? category1.get(pos).getId() : "");
                    }else{
                        getData(action, 1, editTextTextPersonName.getText().toString());
                    }
                }
            }
            else {
                // This branch runs only if category is null: it loads the current page in browse
                // mode without resetting paging.
                if(!isLoading){
                    isLoading=true;
                    if(mode) {
                        getData(action, page, "");
                    }}}

        } else {
            refreshlayout.setRefreshing(false);
        }
    }
    /**
     * Shows a retry dialog. Its yes button reloads page 1 if the connection is back, or opens a
     * new copy of this dialog if not, then dismisses the current one. Any exception while building
     * or showing the dialog is swallowed.
     */
    private void noInternet() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
            alertDialog.setCancelable(true);
            LayoutInflater inflater = getLayoutInflater();
            View dialog = inflater.inflate(R.layout.no_internet, null);
            alertDialog.setView(dialog);
            Button yesbtn = dialog.findViewById(R.id.btn_yes);
            Button nobtn = dialog.findViewById(R.id.btn_no);
            TextView textView = dialog.findViewById(R.id.txt1);
            // The dialog window background is made transparent, so only the inflated layout's own
            // background shows.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            yesbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (utility.isInternetAvailable(getContext())) {
                        refreshlayout.setRefreshing(true);
                        if(category!=null) {
                            Log.i("hhhhh",id_2+page+action);
                            page = 1;
                            isLastPage = false;
                            if (!isLoading) {
                                isLoading = true;
                                if(mode) {
                                getData(action, page, "");}
                            }
                        }
                        else {
                            if(!isLoading){
                                isLoading=true;if(mode) {
                                getData(action, page, "");}}}

                    } else {
                        refreshlayout.setRefreshing(false);
                        noInternet();
                    }
                    alertDialog.dismiss();
                }
            });


            // Shows the dialog only while the host activity is not finishing.
            if ((requireActivity() != null) && (!requireActivity().isFinishing()))
                alertDialog.show();
        } catch (Exception ignored) {

        }
    }
    /**
     * Launches the system speech recognizer in free-form mode with request code 11. If starting it
     * throws, the exception is caught and printed.
     */
    private void getSpeechInput() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice searching...");
            startActivityForResult(intent, 11);
        } catch (Exception e) { e.printStackTrace(); }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 matches getSpeechInput, and -1 is the value of Activity.RESULT_OK.
        if (requestCode == 11 && resultCode == -1) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (!result.isEmpty()) {
                // The first result is used: it is put in the field and searched the same way as
                // the keyboard's search key.
                String spokenText = result.get(0);
                editTextTextPersonName.setText(spokenText);
                mode=false;
                action = "searchVideos";
                page=1;
                isLastPage=false;
                getData("searchVideos",page,editTextTextPersonName.getText().toString());
                hideKeyboardFrom(requireContext(),editTextTextPersonName);

            }
        }
    }

    @Override
    public void itemclickme3(View view, int posit) {
        // pos is kept so later pages and refreshes can look up the same category id.
        pos=posit;
        // Tab 0 is the locally added entry, so it loads the unfiltered list. Any other tab loads
        // videos by that tab's category id.
        if(posit==0){
            action = "allVideosss";
            page=1;
            isLastPage=false;
            getData("allVideosss",1,"");
        }else{
            action = "allVideocategory";
            page=1;
            isLastPage=false;
            getData("allVideocategory",1,category1.get(posit).getId());
        }
    }

    @Override
    public void itemclickme2Artist(View view, int posit) {
        // Opens the singer's video list, passing the singer's id, getSingernamehn value and
        // getImgavatar value as extras. Exceptions such as a position outside the singers list are
        // caught and printed.
        try {
            Intent i1=new Intent(getContext(),SingersAllVideos.class);
            i1.putExtra("id",singers.get(posit).getId());
            i1.putExtra("name",singers.get(posit).getSingernamehn());
            i1.putExtra("profile",singers.get(posit).getImgavatar());
            startActivity(i1);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
