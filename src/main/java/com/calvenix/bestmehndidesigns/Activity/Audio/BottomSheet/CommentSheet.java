/*
 * Bottom sheet that lists paged comments for one audio item and lets the user post a new one.
 * onCreateView wires the views, requests the first page, and adds a scroll listener that asks for
 * the next page when the last row shows. getData responses replace or extend category1, and
 * setData() either builds the adapter or refreshes it. Ten quick-insert text views append their
 * text to the input box. A comment is posted through the three-argument setData, either at once
 * for a signed-in Firebase user or after LoginFragment reports success through LoginStatus. Only
 * the two-argument constructor sets ctx and audioid.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.BottomSheet;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.CommentAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.CommentItem;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.UpdateSuccess;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Login.LoginFragment;
import com.calvenix.bestmehndidesigns.Fragment.Interface.LoginCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentSheet extends BottomSheetDialogFragment implements LoginCallBack {
    private Context ctx;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private String action;
    private CommentAdop adop1;
    /**
     * The list behind the adapter: the first page replaces it, and later pages append to the same
     * object so the adapter sees the growth.
     */
    private List<CommentItem.CommentList> category1;
    /**
     * pagep is the next page to request, starting at 1; paget is the last page number derived from
     * the server's total count.
     */
    private int paget = 1, pagep = 1;
    /**
     * isLoading keeps repeated scroll events from starting overlapping requests; isLastPage stops
     * paging once the last page is reached.
     */
    private boolean isLoading = false, isLastPage = false;
    private String audioid;
    private TextView tw1,tw2,tw3,tw4,tw5,tw6,tw7,tw8,tw9,tw10;
    private ImageView imgButton,userprofile;
    private EditText editText;
    private NestedScrollView ns;
    /**
     * Holds this sheet itself so the click lambda can pass it to LoginFragment.
     */
    private LoginCallBack loginCallBack;
    public CommentSheet(){super();}
    public CommentSheet(Context context,String audioid){
        ctx=context;
        this.audioid=audioid;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_sheet, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.load_video3);
        action = "audioCommentsList";
        loginCallBack=this;
        tw1=view.findViewById(R.id.textView138);
        tw2=view.findViewById(R.id.textView137);
        tw3=view.findViewById(R.id.textView136);
        tw4=view.findViewById(R.id.textView135);
        tw5=view.findViewById(R.id.textView134);
        tw6=view.findViewById(R.id.textView133);
        tw7=view.findViewById(R.id.textView132);
        tw8=view.findViewById(R.id.textView139);
        tw9=view.findViewById(R.id.textView140);
        tw10=view.findViewById(R.id.textView141);
        editText=view.findViewById(R.id.editTextTextPersonName7);
        imgButton=view.findViewById(R.id.imageView143);
        userprofile=view.findViewById(R.id.imageView142);

        // The avatar loads only for a signed-in user, from the "path" value in the "login"
        // preferences joined to BASE_URL.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            SharedPreferences prefs = ctx.getSharedPreferences("login", ctx.MODE_PRIVATE);
            Picasso.get().load(utility.BASE_URL +prefs.getString("path","") ).placeholder(R.drawable.logok).into(userprofile);
        }
        // Each of the ten views appends its own text to the input and moves the cursor to the end,
        // so typing continues after the insert.
        tw1.setOnClickListener(v -> {
            editText.setText(editText.getText()+tw1.getText().toString());
            editText.setSelection(editText.getText().length());
        });
        tw2.setOnClickListener(v -> {
            editText.setText(editText.getText()+tw2.getText().toString());
            editText.setSelection(editText.getText().length());
        });
        tw3.setOnClickListener(v -> {
            editText.setText(editText.getText()+tw3.getText().toString());
            editText.setSelection(editText.getText().length());
        });
        tw4.setOnClickListener(v -> {
            editText.setText(editText.getText()+tw4.getText().toString());
            editText.setSelection(editText.getText().length());
        });
        tw5.setOnClickListener(v -> {
            editText.setText(editText.getText()+tw5.getText().toString());
            editText.setSelection(editText.getText().length());
        });
        tw6.setOnClickListener(v -> {
            editText.setText(editText.getText()+tw6.getText().toString());
            editText.setSelection(editText.getText().length());
        });
        tw7.setOnClickListener(v -> {
            editText.setText(editText.getText()+tw7.getText().toString());
            editText.setSelection(editText.getText().length());
        });
        tw8.setOnClickListener(v -> {
            editText.setText(editText.getText()+tw8.getText().toString());
            editText.setSelection(editText.getText().length());
        });
        tw9.setOnClickListener(v -> {
            editText.setText(editText.getText()+tw9.getText().toString());
            editText.setSelection(editText.getText().length());
        });
        tw10.setOnClickListener(v -> {
            editText.setText(editText.getText()+tw10.getText().toString());
            editText.setSelection(editText.getText().length());
        });
        imgButton.setOnClickListener(v -> {
            // Only an empty input triggers the toast; whitespace-only text passes this check.
            if(editText.getText().length()>0)
            {
               // A signed-out user sees LoginFragment first; LoginStatus later sends whatever text
               // is then in the input box.
               if(FirebaseAuth.getInstance().getCurrentUser() == null){
                   new LoginFragment(loginCallBack).show(getChildFragmentManager(), "ModalBottomSheet");
               }
               else{
                   SharedPreferences prefs = ctx.getSharedPreferences("login", ctx.MODE_PRIVATE);
                   // The stored mobile number goes to the server with the comment.
                   String userMobileNo=prefs.getString("mobile","");
                   setData("getAudioComments",editText.getText().toString(),userMobileNo);
               }
            }
            else{
                Toast.makeText(ctx,"Please Enter Valid Comment",Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();

                // This fires on every scroll event while the last row is visible; the isLoading
                // check inside the posted runnable keeps only one request in flight.
                if (lastPosition == (layoutManager.getItemCount() - 1) ) {
                    // A 0 ms delay moves the request out of the scroll callback to a later
                    // main-loop pass.
                    new Handler().postDelayed(() -> {
                        if(!isLoading&&!isLastPage) {
                            isLoading=true;
                            getData(action, pagep);
                        }
                    }, 0);
                }
            }
        });
        // Initial request for page 1.
        getData(action, pagep);
        return view;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
    /**
     * Requests one page of comments for audioid; the callback updates category1, the paging
     * counters and the list.
     */
    private void getData(String action, int page) {
        progressBar.setVisibility(View.VISIBLE);
        Call<CommentItem> call = API.getClient(utility.BASE_URL).getAllComment(action, page,audioid);
        call.enqueue(new Callback<CommentItem>() {
            @Override
            public void onResponse(@NonNull Call<CommentItem> call, @NonNull Response<CommentItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // isLoading is cleared before the status check, so a non-success reply still
                    // lets the next scroll retry.
                    isLoading=false;
                    if (response.body().getStatus().equals("Success")) {
                        if (pagep == 1) {
                            category1 = response.body().getComments();
                            int count = response.body().getCount();
                            // Integer division: 45 comments give paget 2. Page 1 moves pagep to 2,
                            // page 2 moves it to 3, and page 3 (the last 5) fails pagep <= paget
                            // and sets isLastPage.
                            paget = (count / 20);
                        } else {
                            category1.addAll(response.body().getComments());
                        }
                        // Called before pagep is incremented, so the first page builds the adapter
                        // and later pages only notify it.
                        setData();
                        if (pagep <= paget) {
                            pagep++;
                        }
                        else {
                    isLastPage=true;
                        }
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommentItem> call, @NonNull Throwable t) {
                // pagep is unchanged, so the same page is requested again on the next scroll to
                // the bottom.
                progressBar.setVisibility(View.GONE);
                isLoading=false;
            }
        });
    }

    /**
     * When pagep is 1, a new layout manager and adapter are set over category1; later pages rely
     * on the adapter holding the same list that getData appended to.
     */
    private void setData() {
        if (pagep == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            adop1 = new CommentAdop(ctx, category1);
            recyclerView.setAdapter(adop1);
        } else {
            adop1.notifyDataSetChanged();
        }
    }

    @Override
    public void LoginStatus(boolean status) {
        if(status) {
            SharedPreferences prefs = ctx.getSharedPreferences("login", ctx.MODE_PRIVATE);
            String userMobileNo=prefs.getString("mobile","");
            setData("getAudioComments",editText.getText().toString(),userMobileNo);
        }
        else{
            Toast.makeText(ctx,"Something Wrong Try Again Later.",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // ADJUST_RESIZE lets the sheet shrink when the keyboard opens, so the input stays in view.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
    /**
     * Posts the comment with the action "getAudioComments". Success shows a toast and dismisses
     * the sheet without reloading the list.
     */
    private void setData(String action,String comment,String userMobileNo) {
        progressBar.setVisibility(View.VISIBLE);
        Call<UpdateSuccess> commentCall = API.getClient(utility.BASE_URL).setAllRecentAudio(action,userMobileNo,audioid,comment);
        commentCall.enqueue(new Callback<UpdateSuccess>() {
            @Override
            public void onResponse(@NonNull Call<UpdateSuccess> call, @NonNull Response<UpdateSuccess> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    if (response.body().getStatus().equals("Success")) {
                        Toast.makeText(ctx,"Your Comment Submit successfully.",Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        Toast.makeText(ctx,"Something Wrong Try Again Later.",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UpdateSuccess> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
