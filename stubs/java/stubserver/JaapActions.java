/* Part of the stand-in backend (see StubServer): the actions of the app's jaap screens (RamGPT's answers and questions). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.Map;

class JaapActions {
    private static final int PER_PAGE = 10;

    static void register(Map<String, StubServer.Action> actions) {
        actions.put("ramGPT", JaapActions::ramGpt);
        actions.put("ramgptquestions", JaapActions::questions);
    }

    /** RamGPT's stored answers from number count (from 1) on, a page at a time; "pagination" says whether more follow. */
    private static JsonObject ramGpt(Request r) {
        int from = r.num("count", 0);
        JsonArray all = Seed.data("jaap").getAsJsonArray("ramgpt");
        JsonArray rest = Seed.filter(all, i -> i.get("PID").getAsInt() >= from);
        if (from < 1 || rest.size() == 0) {
            return Seed.failed("No answers from " + r.str("count"));
        }
        JsonObject ok = Seed.success();
        ok.addProperty("pagination", rest.size() > PER_PAGE ? "Enabled" : "Disabled");
        ok.add("ramgpt", Seed.page(rest, 1, PER_PAGE));
        return ok;
    }

    /** Keeps the questions RamGPT was asked (the "userquestion[]" parts, each a RamGPTUserEntry in JSON). */
    private static JsonObject questions(Request r) {
        JsonArray kept = Seed.data("jaap").getAsJsonArray("questions");
        int before = kept.size();
        for (String part : r.lists.getOrDefault("userquestion[]", Collections.emptyList())) {
            JsonElement question = new JsonParser().parse(part).getAsJsonObject().get("question");
            if (question != null && !question.getAsString().trim().isEmpty()) {
                kept.add(question.getAsString().trim());
            }
        }
        return kept.size() > before ? Seed.success() : Seed.failed("userquestion[] is needed");
    }
}
