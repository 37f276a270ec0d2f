/* Part of the stand-in backend (see StubServer): the actions of the app's hanuman screens. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

class HanumanActions {
    private static final int PER_PAGE = 10;
    private static final int HOME_ROW = 5;

    static void register(Map<String, StubServer.Action> actions) {
        actions.put("hanumanhome", r -> home());
        // the bottom tabs: every item, under "wallpapers"
        actions.put("hanumanvideos", r -> list(r, "wallpapers", all("videos")));
        actions.put("hanumanimages", r -> list(r, "wallpapers", all("images")));
        actions.put("hanumanwallpapers", r -> list(r, "wallpapers", all("wallpapers")));
        actions.put("hanumanreels", r -> list(r, "wallpapers", all("reels")));
        // a round tile's tabs: the items of its category, under the festival lists' names
        actions.put("hanumanvideoscat", r -> list(r, "bhajanvideo", by("videos", "catid", r.str("catid"))));
        actions.put("hanumanimagescat", r -> list(r, "statusimages", by("images", "catid", r.str("catid"))));
        actions.put("hanumanwallpaperscat", r -> list(r, "wallpapers", by("wallpapers", "catid", r.str("catid"))));
        actions.put("hanumanreelscat", r -> list(r, "statusvideo", by("reels", "catid", r.str("catid"))));
        actions.put("hanumantextcat", r -> list(r, "statustext", by("texts", "catid", r.str("catid"))));
        actions.put("hanumanblog", r -> list(r, "books", by("blogs", "catmode", r.str("catmode"))));
        actions.put("hanumanspecial", r -> list(r, "textlyrics", all("special")));
        actions.put("singlehanumanspecial", r -> {
            JsonObject item = Seed.find(all("special"), "id", r.str("hanumanid"));
            return item == null ? Seed.failed("No such item") : Seed.success("textlyrics", one(item));
        });
        // a Hanuman text is read as a blog post (CommonTextView "3"); other posts are the text area's
        StubServer.Action blogs = actions.get("singleblog");
        actions.put("singleblog", r -> {
            JsonObject item = Seed.find(all("blogs"), "id", r.str("blog"));
            return item != null ? Seed.success("Lyricstext", item) : blogs.handle(r);
        });
    }

    private static JsonArray all(String list) {
        return Seed.data("hanuman").getAsJsonArray(list);
    }

    /** The items whose field holds the value; an empty value matches nothing. */
    private static JsonArray by(String list, String field, String value) {
        return Seed.filter(all(list), i -> !value.isEmpty() && Seed.is(i, field, value));
    }

    /** One page of the items under the name, with the count of all; Failed when there are none. */
    private static JsonObject list(Request r, String name, JsonArray items) {
        JsonArray page = Seed.page(items, r.num("page", 1), PER_PAGE);
        if (page.size() == 0) {
            return Seed.failed("No Data Found");
        }
        JsonObject answer = Seed.success(name, page);
        answer.addProperty("paginationlimit", PER_PAGE);
        answer.addProperty("count", items.size());
        return answer;
    }

    /** The home's rows: the newest few of each list. */
    private static JsonObject home() {
        JsonObject answer = Seed.success();
        String[][] rows = {{"videos", "videos"}, {"wallpapers", "wallpapers"}, {"imagestatus", "images"}, {"blogs", "blogs"}, {"reels", "reels"}};
        for (String[] row : rows) {
            JsonArray items = all(row[1]);
            JsonArray newest = new JsonArray();
            for (int i = items.size() - 1; i >= 0 && newest.size() < HOME_ROW; i--) {
                newest.add(items.get(i));
            }
            answer.add(row[0], newest);
        }
        return answer;
    }

    private static JsonArray one(JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }
}
