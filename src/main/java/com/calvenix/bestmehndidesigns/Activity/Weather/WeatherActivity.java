/*
 * Builds a one-off Retrofit client with a Gson converter and requests the current weather for
 * fixed coordinates. The reply's temperature and wind speed go into format strings, and its
 * weather code is mapped to an index into a string array of sky descriptions. A missing body or
 * missing current_weather is sent to onFailure, which only shows the fallback text.
 */
package com.calvenix.bestmehndidesigns.Activity.Weather;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

// The weather screen of MainActivity's action bar: the current weather at Ayodhya, the app's home city, from
// Open-Meteo's forecast API (utility.WEATHER_URL, no key), in the chosen language; without an answer, a fixed text.
public class WeatherActivity extends AppCompatActivity {
    /**
     * Resolved against utility.WEATHER_URL. current_weather=true asks for a single current
     * reading.
     */
    interface OpenMeteo {
        @GET("v1/forecast")
        Call<Forecast> forecast(@Query("latitude") double latitude, @Query("longitude") double longitude, @Query("current_weather") boolean current);
    }

    /**
     * Gson fills these fields by name, so they have to match the JSON keys exactly.
     */
    static class Forecast {
        Current current_weather;
    }

    static class Current {
        double temperature, windspeed;
        int weathercode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        boolean english = getSharedPreferences("lang", 0).getBoolean("flag", false);
        // Every text on this screen picks between a pair of resources with this flag.
        setTitle(english ? R.string.weathere : R.string.weather);
        new Retrofit.Builder().baseUrl(utility.WEATHER_URL).addConverterFactory(GsonConverterFactory.create()).build()
                .create(OpenMeteo.class).forecast(26.79, 82.20, true).enqueue(new Callback<Forecast>() {
            @Override
            public void onResponse(Call<Forecast> call, Response<Forecast> response) {
                if (response.body() == null || response.body().current_weather == null) {
                    // A missing reading is handled as a failure, with a null Throwable that
                    // onFailure never reads.
                    onFailure(call, null);
                    return;
                }
                Current now = response.body().current_weather;
                // The conditions are checked in order, so each bound is an upper limit for its
                // group. For example, 61 gives 4, 71 gives 5 because it is above 67 and outside 80
                // to 82, 81 gives 4, and 95 gives 6. The index must stay within both string
                // arrays.
                int c = now.weathercode;
                // WMO code groups: clear, cloudy, fog, drizzle, rain (and showers), snow, thunderstorm
                int sky = c == 0 ? 0 : c <= 3 ? 1 : c <= 48 ? 2 : c <= 57 ? 3 : c <= 67 || c >= 80 && c <= 82 ? 4 : c <= 86 ? 5 : 6;
                ((TextView) findViewById(R.id.weatherplace)).setText(english ? R.string.weatherplacee : R.string.weatherplace);
                ((TextView) findViewById(R.id.weathertemp)).setText(getString(english ? R.string.weathertempe : R.string.weathertemp, String.valueOf(now.temperature)));
                ((TextView) findViewById(R.id.weatherwind)).setText(getString(english ? R.string.weatherwinde : R.string.weatherwind, String.valueOf(now.windspeed)));
                ((TextView) findViewById(R.id.weathersky)).setText(getResources().getStringArray(english ? R.array.weatherskye : R.array.weathersky)[sky]);
            }

            @Override
            public void onFailure(Call<Forecast> call, Throwable t) {
                // Shows only the fixed text. Nothing else is hidden, so any earlier content stays
                // as laid out.
                findViewById(R.id.weathernone).setVisibility(View.VISIBLE);
            }
        });
    }
}
