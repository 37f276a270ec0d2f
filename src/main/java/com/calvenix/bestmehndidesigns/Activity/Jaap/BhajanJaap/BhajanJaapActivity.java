/*
 * Screen where the user picks one of a fixed list of bhajan titles in a spinner and sets three
 * accompaniment switches; the start button then opens BhajanFullView with the chosen index and the
 * switch states. The switch listeners keep mix from being on together with either of the other
 * two, while manjeera and dhol may both be on. Labels and the information title follow the "flag"
 * boolean in the "lang" preferences. The options menu opens an information page and hides one
 * inflated item.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.BhajanJaap;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.Activity.Others.InformationActivity;
import com.calvenix.bestmehndidesigns.R;

import java.util.ArrayList;
import java.util.List;

public class BhajanJaapActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private Spinner spinner;
    /**
     * Only the spinner index into this list is sent on start, so reordering, adding or removing
     * entries changes what a given index refers to.
     */
    List<String> categories = new ArrayList<String>();
    private Button startButton;
    private Switch manjeeraSwitch,dholSwitch,mixSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhajan_jaap);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spinner = findViewById(R.id.spinner2);
        startButton=findViewById(R.id.btn_no3);
        manjeeraSwitch=findViewById(R.id.switch2);
        dholSwitch=findViewById(R.id.switch4);
        mixSwitch=findViewById(R.id.switch5);

        // A false flag, which is also the result when it was never saved, picks the first set of
        // strings; true picks the second.
        if(getSharedPreferences("lang",MODE_PRIVATE).getBoolean("flag",false)==false){
            getSupportActionBar().setTitle(getResources().getString(R.string.bhajanjaap));
            manjeeraSwitch.setText(getResources().getString(R.string.manjeera));
            // The dhol switch is labelled with the damru strings.
            dholSwitch.setText(getResources().getString(R.string.damru));
            mixSwitch.setText(getResources().getString(R.string.mix));

        }else {
            getSupportActionBar().setTitle(getResources().getString(R.string.bhajanjaape));
            manjeeraSwitch.setText(getResources().getString(R.string.manjeerae));
            dholSwitch.setText(getResources().getString(R.string.Damrue));
            mixSwitch.setText(getResources().getString(R.string.mixee));
        }

        // Spinner click listener
        spinner.setOnItemSelectedListener(this);


        // These titles are the same in both language modes. They are added before the adapter
        // below is built, giving 23 entries at indexes 0 to 22.
        categories.add("श्री राम आरती ॥");
        categories.add("श्री राम चालीसा ॥");
        categories.add("श्री राम स्तुति ॥");
        categories.add("श्री राम अमृतवाणी ॥");
        categories.add("श्री राम अष्टकम ॥");
        categories.add("श्री राम रक्षा स्तोत्र ॥");
        categories.add("रघुपति राघव राजा रामः ॥");
        categories.add("श्री रामचन्द्र कृपालु ॥");
        categories.add("ठुमक चलत रामचन्द्र ॥");
        categories.add("पायोजी मैंने राम रतन धन पायो ॥");
        categories.add("जय राम राम रामनाम शरणम ॥");
        categories.add("राम का गुण गान करिये ॥");
        categories.add("दाता एक राम ॥");

        categories.add("मंगल भवन अमंगल हारी सीताराम चरित ॥");
        categories.add("दीया जलाओ राम नाम का ॥");
        categories.add("राम का गुण गान करिये ॥");
        categories.add("राम भजन कर मन ॥");
        categories.add("राम से अनुराग करिये ॥");
        categories.add("श्रीराम-जयराम ॥");
        categories.add("राम जपु बावरे (तुलसीदास) ॥");
        categories.add("रघुबर तुमको मेरी लाज (तुलसीदास) ॥");
        categories.add("आगे चले राम रघुराया ॥");
        categories.add("जय रघुनन्दन जय सियाराम राग ॥");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
// Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        // With a non-empty adapter the spinner selects item 0 by default, so the position sent is
        // always 0 to 22. The three switch states are read at the moment of the tap.
        startButton.setOnClickListener((View view)-> {

            Intent intent = new Intent(BhajanJaapActivity.this, BhajanFullView.class);
            intent.putExtra("position", spinner.getSelectedItemPosition());
             intent.putExtra("manjeera", manjeeraSwitch.isChecked());
            intent.putExtra("dhol", dholSwitch.isChecked());
            intent.putExtra("mix", mixSwitch.isChecked());
            startActivity(intent);
        });
        mixSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning mix on unchecks the other two. Their listeners then receive false and do
                // nothing, so the calls do not loop. For example, with manjeera and dhol on,
                // checking mix leaves only mix on.
                if(b) {
                    manjeeraSwitch.setChecked(false);
                    dholSwitch.setChecked(false);
                }

            }
        });
        dholSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning dhol on while mix is on unchecks mix. Mix's listener then receives false
                // and leaves the others as they are.
                if (b && mixSwitch.isChecked())
                    mixSwitch.setChecked(false);
            }
        });
        manjeeraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Manjeera follows the same rule as dhol, so mix never stays checked together with
                // either of them.
                if (b && mixSwitch.isChecked())
                    mixSwitch.setChecked(false);
            }
        });
    }



    /**
     * The start button reads the selection directly from the spinner, so nothing needs to be
     * stored here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                BhajanJaapActivity.this.onBackPressed();
                return true;
            }
            // Any id other than home and favourite11 breaks out to the default handler.
            // Favourite11 opens the information page and then also reaches the super call, whose
            // result is returned.
            default: if (item.getItemId() != R.id.favourite11) break;
                String title="";
                if(getSharedPreferences("lang",MODE_PRIVATE).getBoolean("flag",false)==false){
                    // The page title is picked by the language flag and sent along with the
                    // integer mode 1.
                    title ="राम जाप की जानकारी";
                }else{
                    title ="Information About Ram Jaap";
                }
                Intent in=new Intent(BhajanJaapActivity.this, InformationActivity.class);
                in.putExtra("mode",1);
                in.putExtra("title",title);
                startActivity(in);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tali_jaap_activity, menu);
        // The shared menu resource includes favourite12, and it is hidden on this screen.
        MenuItem item = menu.findItem(R.id.favourite12);
        item.setVisible(false);
        return true;
    }

}
