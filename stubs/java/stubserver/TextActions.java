/* Part of the stand-in backend (see StubServer): the actions of the app's text screens (lyrics, blog, Ram special, shalaka). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class TextActions {
    private static final int PER_PAGE = 10;

    static void register(Map<String, StubServer.Action> actions) {
        actions.put("bhajansangrahlyrics", r -> lyrics(r, all("lyrics"), true));
        actions.put("bhajansangrahlyricscat", r -> lyrics(r, Seed.filter(all("lyrics"), i -> Seed.is(i, "catid", r.str("catid"))), false));
        actions.put("bhajansangrahlyricsSearch", r -> r.str("key").trim().isEmpty() ? Seed.failed("key is needed")
                : lyrics(r, Seed.filter(all("lyrics"), i -> Seed.contains(i, "title", r.str("key").trim())), false));
        actions.put("singlebhajansangrahlyrics", TextActions::singleLyrics);
        actions.put("textlyrics", r -> lyrics(r, all("lyrics"), true)); // the Bhajan tab of the search screen
        actions.put("ramspecial", r -> lyrics(r, all("ramspecial"), false));
        actions.put("singleramspecial", r -> one(all("ramspecial"), r.str("ramid")));
        actions.put("blogText", r -> page(r, Seed.filter(all("blogs"), i -> Seed.is(i, "catmode", r.str("catmode"))), "Lyricstext"));
        actions.put("lyricstext", r -> page(r, all("blogs"), "Lyricstext"));
        actions.put("blogbycat", r -> page(r, Seed.filter(all("catblogs"), i -> Seed.is(i, "catid", r.str("catid"))), "books"));
        actions.put("singleblog", TextActions::singleBlog);
        actions.put("ramshalaka", r -> {
            JsonObject ok = Seed.success();
            ok.add("description", Seed.data("text").get("shalakadescription"));
            ok.add("shalaka", all("shalaka"));
            return ok;
        });
    }

    private static JsonArray all(String list) {
        return Seed.data("text").getAsJsonArray(list);
    }

    /** A page of lyrics (textlyrics) with the total count; the first list also carries the categories. */
    private static JsonElement lyrics(Request r, JsonArray items, boolean categories) {
        JsonObject answer = page(r, items, "textlyrics");
        if (categories && answer.get("status").getAsString().equals("Success")) {
            answer.add("textcategory", all("lyricsCategories"));
        }
        return answer;
    }

    private static JsonElement singleLyrics(Request r) {
        JsonObject item = Seed.find(all("lyrics"), "id", r.str("bsid"));
        if (item == null) {
            return Seed.failed("No such lyrics");
        }
        JsonObject single = new JsonObject();
        single.add("lyricsdesc", item.get("lyricsdesc"));
        return Seed.success("singlelyrics", single);
    }

    /** One item, with its text, as the only entry of textlyrics. */
    private static JsonElement one(JsonArray items, String id) {
        JsonObject item = Seed.find(items, "id", id);
        if (item == null) {
            return Seed.failed("No such item");
        }
        JsonArray list = new JsonArray();
        list.add(item);
        return Seed.success("textlyrics", list);
    }

    /** A page of the items under the given list name, with the total count. */
    private static JsonObject page(Request r, JsonArray items, String listName) {
        JsonArray page = Seed.page(items, r.num("page", 1), PER_PAGE);
        if (page.size() == 0) {
            return Seed.failed("Nothing found");
        }
        JsonObject ok = Seed.success();
        ok.addProperty("count", items.size());
        ok.add(listName, page);
        return ok;
    }

    private static JsonElement singleBlog(Request r) {
        JsonObject item = Seed.find(all("catblogs"), "id", r.str("blog"));
        if (item == null) {
            return Seed.failed("No such post");
        }
        return Seed.success("Lyricstext", item);
    }
}
