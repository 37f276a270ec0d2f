/*
 * Robolectric tests for the weather screen, reached the way a user reaches it. The launcher intent
 * opens Splash_Screen, its next intent opens MainActivity, and MainActivity's action bar icon
 * starts WeatherActivity. Tests change the server's answer by editing the Ayodhya entry of the
 * weather seed in place. For that reason start keeps a deep copy, and restore writes its fields
 * back after each test. open waits until either the place text or the failure view shows, so one
 * helper serves both the success and the failure case.
 */
package com.calvenix.bestmehndidesigns.Activity.Weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.Activity.Others.Splash_Screen;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    /**
     * The live seed object the server answers from; an edit takes effect on the next request.
     */
    private JsonObject ayodhya;
    private JsonObject seeded;

    @Before
    public void start() {
        Backend.start();
        ayodhya = Seed.find(Seed.data("weather").getAsJsonArray("places"), "name", "Ayodhya");
        // A deep copy, so later edits inside nested objects such as current_weather do not change
        // the snapshot as well.
        seeded = ayodhya.deepCopy();
    }

    @After
    public void restore() {
        // Each top-level field is put back whole, which also undoes edits made inside
        // current_weather.
        for (String field : seeded.keySet()) {
            ayodhya.add(field, seeded.get(field));
        }
    }

    /** The intent that opens MainActivity when Splash_Screen, the launcher, has had its 5 s. */
    private static Intent launched() {
        // The package manager's launch intent is given to Splash_Screen, as the system would start
        // it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class, launcher).setup().get();
        Intent[] next = new Intent[1];
        // idleUntil runs the main looper until the delayed start is recorded, and fails after its
        // 10 s limit.
        Backend.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /** WeatherActivity as MainActivity's action bar icon opens it, once the server's answer has landed. */
    private WeatherActivity open(Intent start) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // The weather icon is in the custom view of MainActivity's action bar rather than in the
        // activity layout, so it is found through getCustomView.
        main.getSupportActionBar().getCustomView().findViewById(R.id.imageView157).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), intent.getComponent().getClassName());
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        // Either outcome ends the wait: a place name on success, or the visible failure text.
        Backend.idleUntil(() -> text(weather, R.id.weatherplace).length() > 0 || weather.findViewById(R.id.weathernone).getVisibility() == View.VISIBLE);
        return weather;
    }

    private static String text(WeatherActivity weather, int id) {
        return ((TextView) weather.findViewById(id)).getText().toString();
    }

    @Test
    public void fromTheLauncherShowsTheSeedsWeatherAtAyodhyaAndFollowsItInTheChosenLanguage() {
        // The same MainActivity intent is used again for the second opening, so only the seed and
        // the language preference differ between the two.
        Intent start = launched();
        WeatherActivity weather = open(start);
        assertEquals("मौसम", weather.getTitle().toString());
        assertEquals("अयोध्या", text(weather, R.id.weatherplace));
        assertEquals("तापमान: 31.4 °C", text(weather, R.id.weathertemp));
        assertEquals("हवा: 9.7 किमी/घंटा", text(weather, R.id.weatherwind));
        assertEquals("बादल", text(weather, R.id.weathersky));
        assertEquals(View.GONE, weather.findViewById(R.id.weathernone).getVisibility());

        JsonObject now = ayodhya.getAsJsonObject("current_weather");
        now.addProperty("temperature", 18.5);
        now.addProperty("windspeed", 22.0);
        // Changes the seed's current reading. The weather code 95 must map to the thunderstorm
        // text asserted below.
        now.addProperty("weathercode", 95);
        // commit writes synchronously, unlike apply, so the next opening already reads the flag
        // that the asserts below show switches the texts to English.
        RuntimeEnvironment.getApplication().getSharedPreferences("lang", 0).edit().putBoolean("flag", true).commit();
        weather = open(start);
        assertEquals("Weather", weather.getTitle().toString());
        assertEquals("Ayodhya", text(weather, R.id.weatherplace));
        assertEquals("Temperature: 18.5 °C", text(weather, R.id.weathertemp));
        assertEquals("Wind: 22.0 km/h", text(weather, R.id.weatherwind));
        assertEquals("Thunderstorm", text(weather, R.id.weathersky));
    }

    @Test
    public void withoutAnAnswerForAyodhyaItShowsTheFailureText() {
        // With the entry's latitude changed, the test expects the app to get no answer for Ayodhya
        // and to show the failure view.
        ayodhya.addProperty("latitude", 0);
        // A plain MainActivity intent is enough here, because the other test covers the launcher
        // path.
        WeatherActivity weather = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(View.VISIBLE, weather.findViewById(R.id.weathernone).getVisibility());
        assertEquals("मौसम की जानकारी अभी उपलब्ध नहीं है। / Weather information is not available yet.", text(weather, R.id.weathernone));
        // Joining the three texts checks in one assert that all of them are empty.
        assertEquals("", text(weather, R.id.weatherplace) + text(weather, R.id.weathertemp) + text(weather, R.id.weathersky));
    }
}
