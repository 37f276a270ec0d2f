/* Part of the stand-in backend (see StubServer): the view counter and the daily panchang. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;

class CommonActions {
    private static final double LUNATION = 29.530588853;
    /** A new moon: 2000-01-06 18:14 UTC. */
    private static final LocalDateTime NEW_MOON = LocalDateTime.of(2000, 1, 6, 18, 14);

    static void register(Map<String, StubServer.Action> actions) {
        actions.put("actionCount", CommonActions::count);
        actions.put("dailycalendar", r -> panchang(LocalDateTime.now(ZoneOffset.ofHoursMinutes(5, 30))));
    }

    /** Counts one view of the item (postid) in the mode (lyrics, wallpaper, ...). */
    private static JsonObject count(Request r) {
        if (r.str("postid").isEmpty() || r.str("mode").isEmpty()) {
            return Seed.failed("postid and mode are needed");
        }
        JsonObject counts = Seed.data("common").getAsJsonObject("counts");
        String key = r.str("mode") + ":" + r.str("postid");
        int n = counts.has(key) ? counts.get(key).getAsInt() + 1 : 1;
        counts.addProperty(key, n);
        JsonObject ok = Seed.success();
        ok.addProperty("msg", String.valueOf(n));
        return ok;
    }

    /** The panchang of the given day (India time): weekday, tithi and paksh from the moon's age, month and signs from the sun. */
    static JsonObject panchang(LocalDateTime now) {
        JsonObject p = Seed.data("common").getAsJsonObject("panchang");
        LocalDate day = now.toLocalDate();
        int weekday = day.getDayOfWeek().getValue() % 7; // Sunday = 0
        double age = mod(Duration.between(NEW_MOON, now.minusHours(5).minusMinutes(30)).toMinutes() / 1440.0, LUNATION);
        int tithi = (int) (age / (LUNATION / 30));
        double sun = mod((day.getDayOfYear() - LocalDate.of(day.getYear(), 4, 14).getDayOfYear()) * 360 / 365.25, 360);
        int month = (int) (mod(sun - age * 360 / 365.25, 360) / 30 + 1) % 12; // the sun's sign at the last new moon, plus one
        int moonSign = (int) (mod(sun + age / LUNATION * 360, 360) / 30);
        int year = day.getYear() - (day.getMonthValue() < 4 && month >= 9 ? 1 : 0);

        JsonObject d = new JsonObject();
        d.addProperty("id", day.toString());
        d.addProperty("aajkadin", day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        d.addProperty("hindiVar", at(p, "weekdays", weekday));
        d.addProperty("tithi", tithi == 29 ? p.get("amavasya").getAsString() : at(p, "tithis", tithi % 15));
        d.addProperty("pachh", at(p, "paksh", tithi / 15));
        d.addProperty("amantMonth", at(p, "months", month));
        d.addProperty("suryaRashi", at(p, "rashis", (int) (sun / 30)));
        d.addProperty("chandraRashi", at(p, "rashis", moonSign));
        d.addProperty("shakSanavat", String.valueOf(year - 78));
        d.addProperty("vikramSanavat", String.valueOf(year + 57));
        d.addProperty("rahuKal", at(p, "rahuKal", weekday));
        d.addProperty("gulikKaal", at(p, "gulikKaal", weekday));
        d.addProperty("yamGand", at(p, "yamGand", weekday));
        for (String fixed : new String[]{"sunRise", "sunRet", "moonRise", "moonSet", "abhijeetMuhurt"}) {
            d.add(fixed, p.get(fixed));
        }
        JsonObject festivals = p.getAsJsonObject("festivals");
        String md = day.format(DateTimeFormatter.ofPattern("MM-dd"));
        d.addProperty("festivList", festivals.has(md) ? festivals.get(md).getAsString() : "");
        JsonArray list = new JsonArray();
        list.add(d);
        return Seed.success("dailycalendar", list);
    }

    private static String at(JsonObject p, String list, int i) {
        return p.getAsJsonArray(list).get(i).getAsString();
    }

    private static double mod(double a, double m) {
        return ((a % m) + m) % m;
    }
}
