/* Part of the stand-in backend (see StubServer): the actions of the app's temple screens. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class TempleActions {
    static void register(Map<String, StubServer.Action> actions) {
        actions.put("templeListnew", r -> temples(r, data().getAsJsonArray("temples"), true));
        actions.put("templeList", r -> temples(r, data().getAsJsonArray("temples"), false));
        actions.put("templeListCategory", r -> temples(r, Seed.filter(data().getAsJsonArray("temples"), t -> Seed.is(t, "cat_id", r.str("catid"))), false));
        actions.put("templedetails", TempleActions::details);
        for (String trip : new String[]{"flighttoayodhya", "traintoayodhya", "bustoayodhya"}) {
            actions.put(trip, r -> trip(r, trip));
        }
        actions.put("accomadation", r -> Seed.success("ekadashi", data().getAsJsonArray("accomadation")));
        actions.put("accodetails", TempleActions::accommodation);
        actions.put("ekadshinew", r -> Seed.success("ekadashi", data().getAsJsonArray("ekadashi")));
    }

    private static JsonObject data() {
        return Seed.data("temple");
    }

    /** Page (10 a page) of the temples, each as id, name, address; the first page of the full list also carries the categories. */
    private static JsonObject temples(Request r, JsonArray all, boolean categories) {
        JsonArray page = Seed.page(all, r.num("page", 1), 10);
        if (page.size() == 0) {
            return Seed.failed("no temples");
        }
        JsonArray temples = new JsonArray();
        for (JsonElement e : page) {
            JsonObject t = new JsonObject();
            for (String f : new String[]{"id", "name", "address"}) {
                t.add(f, e.getAsJsonObject().get(f));
            }
            temples.add(t);
        }
        JsonObject answer = Seed.success();
        answer.addProperty("count", all.size());
        answer.add("temples", temples);
        if (categories) {
            answer.add("categorylist", data().getAsJsonArray("categorylist"));
        }
        return answer;
    }

    private static JsonObject details(Request r) {
        JsonObject temple = Seed.find(data().getAsJsonArray("temples"), "id", r.str("templeid"));
        if (temple == null) {
            return Seed.failed("no such temple");
        }
        JsonObject answer = Seed.success();
        answer.add("temple", temple);
        answer.add("templegallery", Seed.filter(data().getAsJsonArray("templegallery"), g -> Seed.is(g, "templeid", r.str("templeid"))));
        return answer;
    }

    /** The cities and every connection of one kind (flight, train, bus); all fit on page 1. */
    private static JsonObject trip(Request r, String kind) {
        if (r.num("page", 1) != 1) {
            return Seed.failed("no more");
        }
        JsonObject answer = Seed.success();
        for (Map.Entry<String, JsonElement> e : data().getAsJsonObject("trips").getAsJsonObject(kind).entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    private static JsonObject accommodation(Request r) {
        JsonObject place = Seed.find(data().getAsJsonArray("accoDetails"), "accoId", r.str("accoid"));
        if (place == null) {
            return Seed.failed("no such accommodation");
        }
        return Seed.success("accoDetails", place);
    }
}
