/* Part of the stand-in backend (see StubServer): the actions of the app's home screens (home content, push token). */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class HomeActions {
    static void register(Map<String, StubServer.Action> actions) {
        actions.put("homecontentnewapi", r -> home());
        actions.put("appRefToken", HomeActions::token);
    }

    /** The home screen's content: darshan, live aarti ids, virtual temple, donate switch, festival, update popup, banners. */
    private static JsonObject home() {
        JsonObject answer = Seed.success();
        for (Map.Entry<String, JsonElement> e : Seed.data("home").getAsJsonObject("home").entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    /** Keeps the install's push token (sent by the messaging service when it gets a new one). */
    private static JsonObject token(Request r) {
        if (r.str("token").isEmpty()) {
            return Seed.failed("token is needed");
        }
        Seed.data("home").getAsJsonArray("tokens").add(r.str("token"));
        return Seed.success();
    }
}
