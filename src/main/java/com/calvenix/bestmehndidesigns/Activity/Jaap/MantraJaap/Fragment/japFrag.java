/*
 * Collects a mantra, a target count, a play-or-tap switch and a voice choice, then starts JapGanak
 * with them as intent extras.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap.JapGanak;
import com.calvenix.bestmehndidesigns.R;

// A new mantra jaap: the mantra, how many times, and whether the mantra is played (with the chosen voice) or counted by taps.
public class japFrag extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.japfrag1, container, false);
        EditText mantra = v.findViewById(R.id.editTextText);
        EditText count = v.findViewById(R.id.editTextText2);
        Switch mode = v.findViewById(R.id.switch1);
        Spinner voice = v.findViewById(R.id.spinner2);
        // Position 0 is the male voice and 1 the female one. That position is sent as posw.
        voice.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                new String[]{getString(R.string.maletype), getString(R.string.femaletype)}));

        v.findViewById(R.id.button2).setOnClickListener(view -> {
            // Only an empty count is stopped here, with a Hindi prompt. Any other text must parse
            // as an int.
            if (count.getText().toString().trim().isEmpty()) {
                Toast.makeText(requireContext(), "जाप संख्या लिखें", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(requireContext(), JapGanak.class);
            intent.putExtra("count", Integer.parseInt(count.getText().toString().trim()));
            // True when the switch is on. The mantra text may be empty.
            intent.putExtra("mode", mode.isChecked());
            intent.putExtra("mantra", mantra.getText().toString());
            intent.putExtra("posw", voice.getSelectedItemPosition());
            // Each tap starts a new screen, and this fragment keeps no state between taps.
            startActivity(intent);
        });
        return v;
    }
}
