/*
 * Runs a question-and-answer chat screen. A typed or spoken question is looked up in a local Room
 * database named "ramdiary", and the reply is typed into a text view one character at a time. Each
 * question asked is also saved as a user-question row. When the activity is destroyed, those rows
 * are read back, posted to a server through Retrofit, and deleted once the server reports
 * "Success". The "flag" boolean in the "lang" preferences picks both the action-bar title and
 * which fallback reply list is shown when the lookup result is not "1".
 */
package com.calvenix.bestmehndidesigns.Activity.AppSpecial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.room.Room;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async.DeleteUserData;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async.GetAllData;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async.GetUserData;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async.InsertUserData;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTItemEntry;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTUserEntry;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * The views are bound in onCreate, and both input paths (the submit button and speech results)
 * lead to the same three steps: getDataFromRoom, hideSoftKeyboard and setUserData.
 */
public class RamGPTActivity extends AppCompatActivity {
    private EditText enterText;
    private ImageButton submitted,mic;
    private TextView ans,date1,date2,quest;
    private LinearLayout lincontent,userlin,ramlin;
    /**
     * Fallback replies used when the "flag" preference is false. It holds five entries, but the
     * picker calls nextInt(4), so only indices 0 to 3 are ever shown and the trailing empty string
     * is never chosen.
     */
    String[] st1={"\u0939\u092e \u0915\u094d\u0937\u092e\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0964 \u0905\u092d\u0940 \u0907\u0938 \u092a\u094d\u0930\u0936\u094d\u0928 \u0915\u093e \u0909\u0924\u094d\u0924\u0930 \u0939\u092e \u0928\u0939\u0940\u0902 \u0926\u0947 \u092a\u093e \u0930\u0939\u0947 \u0939\u0948\u0964 \u0939\u092e \u091c\u0932\u094d\u0926 \u0939\u0940 \u0907\u0938\u092e\u0947\u0902 \u0938\u0941\u0927\u093e\u0930 \u0915\u0930\u0947\u0902\u0917\u0947\u0964 \u0905\u0917\u0930 \u0906\u092a\u0915\u093e \u0905\u0928\u094d\u092f \u0915\u094b\u0908 \u092a\u094d\u0930\u0936\u094d\u0928 \u0939\u0948 \u0924\u094b \u0915\u0943\u092a\u092f\u093e \u091f\u093e\u0907\u092a \u0915\u0930\u0947\u0964 \n","\u0939\u092e \u0906\u092a\u0915\u0940 \u092c\u093e\u0924 \u0928\u0939\u0940\u0902 \u0938\u092e\u091d \u092a\u093e \u0930\u0939\u0947 \u0939\u0948\u0964 \u0915\u0943\u092a\u092f\u093e \u0906\u092a \u0915\u0947\u0935\u0932 \u0907\u0902\u0917\u094d\u0932\u093f\u0936 \u0914\u0930 \u0939\u093f\u0902\u0917\u0932\u093f\u0936 \u092e\u0947\u0902 \u0939\u0940 \u091f\u093e\u0907\u092a \u0915\u0930\u0947\u0964 \u0939\u092e \u0939\u093f\u0902\u0926\u0940 \u0928\u0939\u0940\u0902 \u0938\u092e\u091d \u092a\u093e\u0924\u0947\u0964 \u0905\u0917\u0930 \u0909\u0924\u094d\u0924\u0930 \u0939\u093f\u0902\u0926\u0940 \u092e\u0947\u0902 \u091a\u093e\u0939\u0924\u0947 \u0939\u0948 \u0924\u094b \u0924\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u0915\u0947 \u0905\u0902\u0924 \u092e\u0947\u0902 Hindi \u091f\u093e\u0907\u092a \u0915\u0930\u0947\u0964 ",
        "\u0939\u092e \u0906\u092a\u0915\u093e \u092a\u094d\u0930\u094d\u0936\u0928 \u0928\u0939\u0940\u0902 \u0938\u092e\u091d \u092a\u093e\u090f\u0964 \u0905\u0917\u0930 \u0906\u092a\u0915\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u0915\u0930\u0928\u0947 \u092e\u0947\u0902 \u0938\u0939\u093e\u092f\u0924\u093e \u091a\u093e\u0939\u093f\u090f \u0924\u094b \u0906\u092a help \u091f\u093e\u0907\u092a \u0915\u0930\u0947\u0964 ",
        "\u0939\u092e \u0906\u092a\u0915\u093e \u092a\u094d\u0930\u0936\u094d\u0928 \u0928\u0939\u0940\u0902 \u0938\u092e\u091d \u092a\u093e\u090f \u0939\u0948\u0964 \u0915\u094d\u092f\u093e \u0906\u092a \u091a\u093e\u0939\u0924\u0947 \u0939\u0948 \u0915\u093f \u0939\u092e \u0906\u092a\u0915\u094b \u0915\u0941\u091b \u092a\u094d\u0930\u0936\u0928\u094b \u0915\u0940 \u0938\u0942\u091a\u093f \u0926\u0947\u0964 \u091c\u093f\u0938\u0938\u0947 \u0906\u092a\u0915\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u0915\u0930\u0928\u0947 \u092e\u0947\u0902 \u0938\u0941\u0935\u093f\u0927\u093e \u0939\u094b \u0924\u094b question list \u091f\u093e\u0907\u092a \u0915\u0930\u0947\u0964 ",
        ""
    };

    /**
     * Fallback replies used when the "flag" preference is true. It has exactly four entries, which
     * matches the nextInt(4) picker.
     */
    String[] st2={"We apologize. Right now we are not able to answer this question. We will improve it soon. If you have any other question please type.","We are not able to understand what you are saying. Please type only in English and Hinglish. We cannot understand Hindi. If you want the answer in Hindi then type Hindi at the end of the question.",
            "We could not understand your question. If you need help in asking a question then type help.",
            "We have not understood your question. Would you like us to give you a list of some questions? So that it becomes convenient for you to ask questions, then type the question list."
    };
    /**
     * Together with timer, this holds the typing animation that is currently running, so that
     * setText can stop it before it starts a new one.
     */
    private Handler handler;
    private NestedScrollView ns;
    private Timer timer=null;

    /**
     * Launches the system speech recognizer with free-form language. The result comes back in
     * onActivityResult under request code 11.
     */
    private void getSpeechInput() {

        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice searching...");
            // This request code must match the check in onActivityResult, or the recognized text
            // is ignored.
            startActivityForResult(intent, 11);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the speech request code is handled. Other request codes and
        // cancelled results fall through with no effect.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (!result.isEmpty()) {
                // The first candidate is taken as the recognizer's best guess. It is written into
                // the input box so that the rest of the flow reads it exactly like typed text.
                String option = result.get(0);
                enterText.setText(option);
                if (enterText.getText().length() != 0) {
                    ans.setText("");
                    quest.setText("");
                    // The match is case-sensitive, so only lower-case "hindi" selects Hindi
                    // answers. Everything from "hindi" onward is cut off before the lookup; for
                    // example, "what is ram hindi" is looked up as "what is ram " with lang
                    // "hindi".
                    if (enterText.getText().toString().contains("hindi")){
                        getDataFromRoom(enterText.getText().toString().substring(0, enterText.getText().toString().indexOf("hindi")),"hindi");
                    }else {
                        getDataFromRoom(enterText.getText().toString(), "");
                    }
                    lincontent.setVisibility(View.GONE);
                    hideSoftKeyboard(enterText);
                    // The full text, including any "hindi" suffix, is stored as the user's
                    // question. This runs after getDataFromRoom was started, so it does not depend
                    // on the input box being cleared later.
                    setUserData(enterText.getText().toString());
                }
            }

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ram_gptactivity);

        // Enables the Up arrow, which onOptionsItemSelected maps to a back press.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ns=findViewById(R.id.ns);
        ans=findViewById(R.id.textView296);
        enterText=findViewById(R.id.editTextText6);


        userlin=findViewById(R.id.linearLayout52);
        ramlin=findViewById(R.id.linm);

        lincontent=findViewById(R.id.lincenter);
        submitted=findViewById(R.id.imageButton27);
        mic=findViewById(R.id.imageButton26);

        date1=findViewById(R.id.textView298);
        date2=findViewById(R.id.textView298w4);
        quest=findViewById(R.id.textView299);
        mic.setOnClickListener(view -> {
            getSpeechInput();
        });
        // A missing preference defaults to false, which selects the askanything title.
        if(!getSharedPreferences("lang",MODE_PRIVATE).getBoolean("flag",false)) {
            getSupportActionBar().setTitle(getResources().getString(R.string.askanything));
        }else {
            getSupportActionBar().setTitle(getResources().getString(R.string.askanythinge));
        }

        // An empty input box does nothing. Otherwise the old question and answer text are cleared
        // before the new lookup starts.
        submitted.setOnClickListener(view -> {
            if (enterText.getText().length()!=0) {
                ans.setText("");
                quest.setText("");
                if (enterText.getText().toString().contains("hindi")){
                    // Look up only the part of the question before "hindi"
                    int l=enterText.getText().toString().indexOf("hindi");
                    String ch;
                    if (l==-1){
                        ch=enterText.getText().toString();
                    }else {
                        ch=enterText.getText().toString().substring(0, l);
                    }
                    getDataFromRoom(ch, "hindi");
                }else {
                    getDataFromRoom(enterText.getText().toString(), "");
                }
                // Hides the centered content once a question has been asked, leaving the chat rows
                // that getDataFromRoom makes visible.
                lincontent.setVisibility(View.GONE);
                hideSoftKeyboard(enterText);
                setUserData(enterText.getText().toString());
            }
        });

    }

    /**
     * Saves one RamGPTUserEntry per question. These rows are what onDestroy later uploads and
     * deletes. Both listener callbacks are empty, so the insert result is not used.
     */
    private void setUserData(String ques) {
        // A new Room builder is built on every call, always for the "ramdiary" database name.
        AppDatabase db = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "ramdiary").build();
        RamGPTUserEntry entry=new RamGPTUserEntry(ques);
        new InsertUserData(new InsertUserData.ContactListenner() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(long res) {

            }
        }).execute(db,entry);
    }

    /**
     * Runs GetAllData with the database and the question text. The reply is chosen in onEnd, where
     * lang decides between Hindi and English answers, and the view state is updated for the chat
     * rows.
     */
    private void getDataFromRoom(String data, String lang) {
        AppDatabase db = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "ramdiary").build();
        new GetAllData(new GetAllData.ContactListenner() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(String res, List<RamGPTItemEntry> ress) {
                try {

                    // A result of "1" means a reply is drawn from the returned entries. Any other
                    // result falls back to the canned reply arrays.
                    if (res.equals("1")) {
                        Random random = new Random();

                        // Picks one matching entry at random. For example, with 3 entries
                        // nextInt(3) gives 0, 1 or 2. An empty list makes nextInt throw, and the
                        // surrounding catch swallows that, leaving the answer blank.
                        int number = random.nextInt(ress.size());
                        String fo;
                        if (lang.equals("hindi")) {
                           fo= ress.get(number).getHindiAnswer();
                            setText(fo, ans);
                        }else {
                            fo= ress.get(number).getEnglishAnswer();
                            setText(fo,ans);
                        }
                        // Shows the user and reply rows. The question label gets the lookup text,
                        // which has any "hindi" suffix already removed.
                        userlin.setVisibility(View.VISIBLE);
                        ramlin.setVisibility(View.VISIBLE);
                        quest.setText(data);
                        // Both date labels are set to the current time from Calendar, formatted
                        // with Date.toString().
                        Date c = Calendar.getInstance().getTime();
                        date1.setText(c.toString());
                        Date c2 = Calendar.getInstance().getTime();
                        date2.setText(c2.toString());
                        // Clears the input only after a reply has been chosen, so the next
                        // question starts from an empty box.
                        enterText.setText("");

                    } else {
                        // Reads the same "lang"/"flag" preference as onCreate. False selects st1
                        // and true selects st2.
                        SharedPreferences sh=getSharedPreferences("lang",MODE_PRIVATE);
                        boolean fl=sh.getBoolean("flag",false);
                        if (!fl){
                            Random r = new Random();
                            int num = r.nextInt(4);
                            String fo=st1[num];
                            setText(fo, ans);

                            userlin.setVisibility(View.VISIBLE);
                            ramlin.setVisibility(View.VISIBLE);
                            quest.setText(data);
                            Date c = Calendar.getInstance().getTime();
                            date1.setText(c.toString());
                            Date c2 = Calendar.getInstance().getTime();
                            date2.setText(c2.toString());
                            enterText.setText("");

                        }else {
                            Random r = new Random();
                            int num = r.nextInt(4);
                            String fo=st2[num];
                            setText(fo, ans);

                            userlin.setVisibility(View.VISIBLE);
                            ramlin.setVisibility(View.VISIBLE);
                            quest.setText(data);
                            Date c = Calendar.getInstance().getTime();
                            date1.setText(c.toString());
                            Date c2 = Calendar.getInstance().getTime();
                            date2.setText(c2.toString());
                            enterText.setText("");
                        }

                    }
                } catch (Exception ec) {
                }

            }

        }).execute(db, data);
    }

    // Types the text into tv one character at a time
    public void setText(final String st, TextView tv) {
        // The index is kept in a one-element array so that the anonymous Handler and TimerTask can
        // both read and advance it.
        int []i={0};

        int delay=10;
        int l=st.length();
        // Stops any earlier animation and drops its queued messages, so that two answers never
        // type into the view at the same time.
        if (timer!=null) {
            timer.cancel();
        }
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        tv.setText("");
        // Each message appends the next character on the handler's thread, so the TextView is
        // never touched from the Timer thread. The view is scrolled to the bottom after every
        // character so the newest text stays visible.
        handler = new Handler()
        {
            @Override
            public void handleMessage(@NonNull Message msg)
            {
                try {
                    super.handleMessage(msg);
                    // If a tick arrives after the index has passed the end of st, charAt throws
                    // and the empty catch swallows it, so that tick appends nothing.
                    char c = st.charAt(i[0]);

                    String part = String.valueOf(c);

                    tv.append(part);
                    i[0]++;
                    ns.fullScroll(NestedScrollView.FOCUS_DOWN);


                }catch (Exception e){
                }
            }
        };

        // The task captures local copies of the handler and timer. A later setText call replaces
        // the fields but still cancels this task's own Timer.
        final Handler h = handler;
        final Timer t = new Timer();
        timer = t;
        TimerTask task = new TimerTask()
        {
            @Override
            public void run()
            {
                h.sendEmptyMessage(0);
                // The Timer cancels itself after sending a tick once the shared index reads l-1.
                if (i[0]==l-1){
                    t.cancel();
                }
            }
        };
        // The first tick fires after 1 ms, and then one tick follows every 10 ms. A 200-character
        // answer therefore takes roughly 2 seconds to type out.
        t.schedule(task, 1, delay);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar Up button behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts the upload of the stored user questions and stops the typing Timer. The queued
     * handler messages are not removed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This builder and the one in setData add fallbackToDestructiveMigration. The builders in
        // setUserData and getDataFromRoom do not.
        AppDatabase db = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "ramdiary").fallbackToDestructiveMigration().build();
        new GetUserData(new GetUserData.ContactListenner() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(String res, List<RamGPTUserEntry> contacts) {
                // Whatever list GetUserData returns is passed straight into the upload.
                setData(contacts);
            }
        }).execute(db);


        if (timer!=null) {
            timer.cancel();
        }
    }
    /**
     * Hides the keyboard using the input field's window token.
     */
    protected void hideSoftKeyboard(EditText input) {
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * Posts the stored questions through setGPTQuest together with a "text/plain" part. The local
     * rows are deleted only after a "Success" status comes back.
     */
    private void setData(List<RamGPTUserEntry> contacts) {
        RequestBody product = RequestBody.create(MediaType.parse("text/plain"), "ramgptquestions");
        retrofit2.Call<ConnectWithUsApi> call = API.getClient(utility.BASE_URL).setGPTQuest(product,contacts);
        // enqueue runs the call asynchronously. Failures, and a null body that throws inside the
        // try, leave the stored rows in place for the next upload.
        call.enqueue(new Callback<ConnectWithUsApi>() {
            @Override
            public void onResponse(retrofit2.Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
                ConnectWithUsApi data;
                try {
                    data = response.body();
                    if (data.getStatus().equals("Success")) {
                        // Opens a fresh database handle inside the callback to run DeleteUserData.
                        // Its listener ignores the deleted-row count.
                        AppDatabase db = Room.databaseBuilder(getApplicationContext(),
                                AppDatabase.class, "ramdiary").fallbackToDestructiveMigration().build();
                        new DeleteUserData(new DeleteUserData.ContactListenner() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEnd(int res) {

                            }
                        }).execute(db);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ConnectWithUsApi> call, Throwable t) {
            }
        });

    }


}
