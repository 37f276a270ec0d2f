/* Part of the stand-in backend (see StubServer): the actions of the app's image screens (wallpapers, live
 * wallpapers, DP, image/GIF/sticker statuses, text quotes). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ImageActions {
    static void register(Map<String, StubServer.Action> actions) {
        for (String kind : new String[]{"wallpapers", "live_wallpaper", "dp"}) {
            String cat = kind.equals("dp") ? "dpcategory" : kind.equals("wallpapers") ? "wallpaperscategory" : kind + "category";
            actions.put(kind, r -> list(r, kind, "wallpapers", false, false));
            actions.put(kind + "2", r -> list(r, kind, "wallpapers", true, false));
            actions.put(cat, r -> list(r, kind, "wallpapers", false, true));
        }
        for (String kind : new String[]{"statusImages", "statusgif", "statussticker"}) {
            actions.put(kind, r -> list(r, kind, "statusimages", false, false));
            actions.put(kind + "2", r -> list(r, kind, "statusimages", true, false));
        }
        actions.put("statusImagescategory", r -> list(r, "statusImages", "statusimages", false, true));
        actions.put("statustext", r -> list(r, "quotes", "statustext", false, false));
        actions.put("bscategorywise", r -> list(r, "quotes", "statustext", false, true));
    }

    /**
     * One page (10 a page) of the kind's items under the field the app's data item reads, with its categories and
     * the count of all that match: the most viewed first when popular, only those of catid when byCategory.
     */
    private static JsonObject list(Request r, String kind, String field, boolean popular, boolean byCategory) {
        JsonObject data = Seed.data("images").getAsJsonObject(kind);
        JsonArray items = data.getAsJsonArray("items");
        if (byCategory) {
            if (r.str("catid").isEmpty()) {
                return Seed.failed("catid is needed");
            }
            items = Seed.filter(items, i -> Seed.is(i, "catid", r.str("catid")));
            if (items.size() == 0) {
                return Seed.failed("No items in this category");
            }
        }
        if (popular) {
            List<JsonElement> sorted = new ArrayList<>();
            items.forEach(sorted::add);
            sorted.sort((a, b) -> Integer.compare(b.getAsJsonObject().get("views").getAsInt(), a.getAsJsonObject().get("views").getAsInt()));
            items = new JsonArray();
            sorted.forEach(items::add);
        }
        JsonObject answer = Seed.success();
        answer.addProperty("paginationlimit", 10);
        answer.addProperty("count", items.size());
        answer.add("categorylist", data.get("categorylist"));
        answer.add(field, Seed.page(items, r.num("page", 1), 10));
        return answer;
    }
}
