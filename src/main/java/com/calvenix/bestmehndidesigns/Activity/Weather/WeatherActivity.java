package com.calvenix.bestmehndidesigns.Activity.Weather;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.R;

// The weather screen of MainActivity's action bar. The app has no weather source (no endpoint in APIInterface):
// only its screen, titled in the chosen language.
public class WeatherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        setTitle(getSharedPreferences("lang", 0).getBoolean("flag", false) ? R.string.weathere : R.string.weather);
    }
}
