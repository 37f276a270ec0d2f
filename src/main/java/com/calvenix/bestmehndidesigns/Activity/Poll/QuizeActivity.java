/*
 * Runs a timed five-question multiple-choice quiz whose questions are built in memory, each shown
 * with four radio-button options. An instruction dialog opens first. Its resume button shows
 * question pos and starts a 60-second countdown, while its other two controls close the screen.
 * After that, the Next button and the timer's expiry both advance the shared pos index, refresh
 * the question views and restart the countdown, and the Next button also adds to the shared score
 * when the checked option matches. Once pos runs past the last question, the question text is
 * replaced by a result such as "3/5".
 */
package com.calvenix.bestmehndidesigns.Activity.Poll;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.Activity.Poll.DataItem.QuizeItem;
import com.calvenix.bestmehndidesigns.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuizeActivity extends AppCompatActivity {

    private TextView quesion;

    private RadioButton rd1,rd2,rd3,rd4;
    private TextView timmer;
    /**
     * Index into list of the question on screen. It grows by one per Next press or timer expiry
     * and can go past list.size() after the end, which the scoring guard allows for.
     */
    private int pos = 0;
    /**
     * Count of correct answers, shown as the numerator of the final result.
     */
    private int score = 0;
    private Button next;
    private List<QuizeItem.Quize> list;

    private RadioGroup rdg;
    /**
     * Created after the Next listener is attached, hence the null checks. It stays unstarted until
     * the instruction dialog's resume button is pressed.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quize);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "lang" preference flag picks one of two title strings; false or absent selects
        // app_name_show.
        if(!getSharedPreferences("lang",0).getBoolean("flag", false)) {
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name_show));
        }else{
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name_showe));
        }


        timmer=findViewById(R.id.textView244);

        quesion=findViewById(R.id.textView233);
        next=findViewById(R.id.button26);
        rd1=findViewById(R.id.radioButton);
        rd2=findViewById(R.id.radioButton2);
        rd3=findViewById(R.id.radioButton3);
        rd4=findViewById(R.id.radioButton4);
        rdg=findViewById(R.id.rdg);



        list=new ArrayList<>();
        QuizeItem.Quize quize=new QuizeItem.Quize();
        quize.setQuestion("खाटूश्याम जी राजस्थान राज्य के किस जिले में है");
        quize.setOprtion1("जयपुर");
        quize.setOprtion2("उदयपुर");
        quize.setOprtion3("बीकानेर");
        quize.setOprtion4("सीकर");
        // Answers are 1-based option positions stored as strings and parsed on each check, so "4"
        // means the fourth radio button.
        quize.setAns("4");
        list.add(quize);
        QuizeItem.Quize quize1=new QuizeItem.Quize();
        quize1.setQuestion("श्री खाटू श्याम जी भारत किस राज्य है");
        quize1.setOprtion1("गुजरात");
        quize1.setOprtion2("गोवा");
        quize1.setOprtion3("राजस्थान");
        quize1.setOprtion4("केरल");
        quize1.setAns("3");
        list.add(quize1);
        QuizeItem.Quize quize2=new QuizeItem.Quize();
        quize2.setQuestion("हिन्दू धर्म के अनुसार, खाटू श्याम जी कलियुग किससे वरदान प्राप्त किया था");
        quize2.setOprtion1("श्री राम");
        quize2.setOprtion2("श्री कृष्ण");
        quize2.setOprtion3("विष्णु भगवान");
        quize2.setOprtion4("ब्र्हमाजी");
        quize2.setAns("2");
        list.add(quize2);

        QuizeItem.Quize quize3=new QuizeItem.Quize();
        quize3.setQuestion("श्री खाटू श्याम जी किस धर्म से संबधित है");
        quize3.setOprtion1("हिन्दू धर्म");
        quize3.setOprtion2("इसाई");
        quize3.setOprtion3("इस्लामी");
        quize3.setOprtion4("पारसी");
        quize3.setAns("1");
        list.add(quize3);

        QuizeItem.Quize quize4=new QuizeItem.Quize();
        quize4.setQuestion("श्री खाटू श्याम जी और किस नाम से माना जाता है");
        quize4.setOprtion1("खाटू नरेश");
        quize4.setOprtion2("नरेश");
        quize4.setOprtion3("खाटू सावरिया");
        quize4.setOprtion4("श्याम जी");
        quize4.setAns("1");
        list.add(quize4);


        next.setOnClickListener(view -> {
            // With nothing checked the group returns -1, the lookup finds no view and indexOfChild
            // gives -1, so index+1 is 0 and never matches. The comparison assumes rd1 to rd4 are
            // the group's first four children in order. The pos guard stops list.get from failing
            // on presses after the result is shown.
            if (pos < list.size() && rdg.indexOfChild(findViewById(rdg.getCheckedRadioButtonId())) + 1 == Integer.parseInt(list.get(pos).getAns())) {
                score++;
            }
            pos ++;
            // Restarting gives each new question a fresh 60 seconds.
            if(countDownTimer!=null)
            {
                countDownTimer.cancel();
                countDownTimer.start();
            }

            // Example with five questions: pressing Next on pos 3 makes pos 4, so the fifth
            // question is shown and the button turns into Submit. Pressing it again scores that
            // answer and sets pos to 5, which reaches the result branch.
            if(pos == list.size()-1){
              quesion.setText(list.get(pos).getQuestion());
              rd1.setText(list.get(pos).getOprtion1());
              rd2.setText(list.get(pos).getOprtion2());
              rd3.setText(list.get(pos).getOprtion3());
              rd4.setText(list.get(pos).getOprtion4());
              rdg.clearCheck();
              next.setText("Submit");

            }else if(pos < list.size()-1){
                quesion.setText(list.get(pos).getQuestion());
                rd1.setText(list.get(pos).getOprtion1());
                rd2.setText(list.get(pos).getOprtion2());
                rd3.setText(list.get(pos).getOprtion3());
                rd4.setText(list.get(pos).getOprtion4());
                rdg.clearCheck();

            } else{
                // Reached for any pos equal to or beyond list.size(), so repeated presses just
                // redisplay the same result.
                int sum_ques = list.size();
                quesion.setText(score + "/" + sum_ques);
            }

        });

        // 60000 ms in total with a tick every 1000 ms; the whole seconds left are shown as 00:SS.
        countDownTimer=new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {

                try{
                    // Pads single-digit seconds, e.g. 7 s left shows 00:07 rather than 00:7.
                    if (millisUntilFinished/1000<10) {
                        timmer.setText("00:0"+millisUntilFinished / 1000);
                    }else {
                        timmer.setText("00:"+millisUntilFinished / 1000);
                    }
                }catch (Exception e){e.printStackTrace();
                }

            }
            public void onFinish() {
                try {
                    timmer.setText("00:00");

                    // Expiry moves on without scoring the checked option, except for the last
                    // question, which is handled below.
                    pos ++;

                    if(pos == list.size()-1){
                        quesion.setText(list.get(pos).getQuestion());
                        rd1.setText(list.get(pos).getOprtion1());
                        rd2.setText(list.get(pos).getOprtion2());
                        rd3.setText(list.get(pos).getOprtion3());
                        rd4.setText(list.get(pos).getOprtion4());
                        rdg.clearCheck();
                        next.setText("Submit");

                        if(countDownTimer!=null)
                        {
                            countDownTimer.cancel();
                            countDownTimer.start();
                        }
                    }else if(pos < list.size()-1){
                        quesion.setText(list.get(pos).getQuestion());
                        rd1.setText(list.get(pos).getOprtion1());
                        rd2.setText(list.get(pos).getOprtion2());
                        rd3.setText(list.get(pos).getOprtion3());
                        rd4.setText(list.get(pos).getOprtion4());
                        rdg.clearCheck();
                        if(countDownTimer!=null)
                        {
                            countDownTimer.cancel();
                            countDownTimer.start();
                        }
                    } else if(pos == list.size()){
                        // Here the timed-out question is pos - 1, the last one. Its checked option
                        // is scored the same way as in the Next handler before the result is
                        // shown, and the timer is not restarted.
                        if(countDownTimer!=null) {
                            countDownTimer.cancel();
                        }
                        if (rdg.indexOfChild(findViewById(rdg.getCheckedRadioButtonId())) + 1 == Integer.parseInt(list.get(pos - 1).getAns())) {
                            score++;
                        }
                        quesion.setText(score + "/" + list.size());

                    }

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Must run after list and countDownTimer are set, since the resume button reads both.
        showRateDialog1();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }





   /**
    * Builds the instruction dialog from the instruction layout, with a transparent window
    * background so only the layout's own shape shows.
    */
   private void showRateDialog1() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        View dialogLayout = getLayoutInflater().inflate(R.layout.instruction, null);
        dialog.setView(dialogLayout);
        Button quiz_strat = dialogLayout.findViewById(R.id.btn_yes);
        Button quiz_resume = dialogLayout.findViewById(R.id.btn_no);
        TextView first=dialogLayout.findViewById(R.id.txt1);
        ImageView closeDialog =dialogLayout.findViewById(R.id.imageView209);


       closeDialog.setOnClickListener(v-> {dialog.dismiss();
               finish();
       });

        // Overrides the earlier setCancelable(true), so the dialog can only be left through its
        // controls.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Shows the question at pos (0 on first entry) and starts the countdown; this is the only
        // place the quiz begins.
        quiz_resume.setOnClickListener(v -> {

            quesion.setText(list.get(pos).getQuestion());
            rd1.setText(list.get(pos).getOprtion1());
            rd2.setText(list.get(pos).getOprtion2());
            rd3.setText(list.get(pos).getOprtion3());
            rd4.setText(list.get(pos).getOprtion4());
            rdg.clearCheck();
            if(countDownTimer!=null){
                countDownTimer.cancel();
                countDownTimer.start();
            }
          dialog.dismiss();
                });

        // Like the close icon, this button dismisses the dialog and finishes the activity, so the
        // quiz never starts.
        quiz_strat.setOnClickListener(v -> {

            dialog.dismiss();
            finish();

        });

        // Avoids attaching a dialog window to an activity that is already being closed.
        if (!isFinishing()) {

            dialog.show();
        }
    }
}
