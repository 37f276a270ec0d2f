/*
 * Part of the stand-in backend (see StubServer): Open-Meteo's forecast API (path v1/forecast, utility.WEATHER_URL),
 * which WeatherActivity asks for the current weather. It answers from the places of stubs/data/weather.json by the
 * coordinates asked for, with current_weather when asked; other coordinates get Open-Meteo's error answer.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class WeatherActions {
    static void register(Map<String, StubServer.Action> actions) {
        actions.put("v1/forecast", WeatherActions::forecast);
    }

    private static JsonObject forecast(Request r) {
        for (JsonElement e : Seed.data("weather").getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject().deepCopy();
            // Only exact coordinates match here; Open-Meteo answers any valid coordinates from the
            // nearest grid point.
            if (at(place, r, "latitude") && at(place, r, "longitude")) {
                place.remove("name");
                if (!r.str("current_weather").equals("true")) {
                    place.remove("current_weather");
                }
                return place;
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("error", true);
        error.addProperty("reason", "No weather data for latitude " + r.str("latitude") + ", longitude " + r.str("longitude"));
        return error;
    }

    /** Whether the place's coordinate is the one asked for. */
    private static boolean at(JsonObject place, Request r, String field) {
        try {
            return place.get(field).getAsDouble() == Double.parseDouble(r.str(field));
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
