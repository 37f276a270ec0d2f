/* Part of the stand-in backend (see StubServer): the actions of the app's video screens (reels, videos, singers, festival page). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class VideoActions {
    private static final int PER_PAGE = 10;

    static void register(Map<String, StubServer.Action> actions) {
        // reels: "statusVideos" the most viewed first, "statusVideos2" the newest first
        actions.put("statusVideos", r -> list(r, "statusvideo", sorted("reels", "views"), "reelcategories"));
        actions.put("statusVideos2", r -> list(r, "statusvideo", sorted("reels", "id"), "reelcategories"));
        actions.put("statusVideoscategory", r -> list(r, "statusvideo", by("reels", "catid", r.str("catid")), null));
        actions.put("allVideosss", r -> {
            JsonObject answer = list(r, "bhajanvideo", all("videos"), "videocategories");
            answer.add("totalsingers", singers());
            return answer;
        });
        actions.put("allVideocategory", r -> list(r, "bhajanvideo", by("videos", "catid", r.str("catid")), null));
        actions.put("searchVideos", r -> r.str("keyword").trim().isEmpty() ? Seed.failed("keyword is needed")
                : list(r, "bhajanvideo", Seed.filter(all("videos"), v -> Seed.contains(v, "lyricsTitle", r.str("keyword").trim())
                || Seed.contains(v, "singerName", r.str("keyword").trim())), null));
        actions.put("totalsingers", r -> list(r, "totalsingers", singers(), null));
        actions.put("singervideos", VideoActions::singerVideos);
        actions.put("festivalimages", r -> list(r, "statusimages", by("festivalimages", "festival", r.str("festival")), null));
        actions.put("festivalwallpapers", r -> list(r, "wallpapers", by("festivalwallpapers", "festival", r.str("festival")), null));
        actions.put("festivalreels", r -> list(r, "statusvideo", by("reels", "festival", r.str("festival")), null));
        actions.put("festivalvideos", r -> list(r, "bhajanvideo", by("videos", "festival", r.str("festival")), null));
    }

    private static JsonArray all(String list) {
        return Seed.data("video").getAsJsonArray(list);
    }

    /** The items whose field holds the value; an empty value matches nothing. */
    private static JsonArray by(String list, String field, String value) {
        return Seed.filter(all(list), i -> !value.isEmpty() && Seed.is(i, field, value));
    }

    /** The list with the highest number in the field first. */
    private static JsonArray sorted(String list, String field) {
        List<JsonElement> items = new ArrayList<>();
        all(list).forEach(items::add);
        items.sort((a, b) -> b.getAsJsonObject().get(field).getAsInt() - a.getAsJsonObject().get(field).getAsInt());
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static JsonArray singers() {
        JsonArray out = new JsonArray();
        for (JsonElement e : all("singers")) {
            JsonObject s = new JsonObject();
            for (String f : new String[]{"id", "singername", "singernamehn", "imgavatar"}) {
                s.add(f, e.getAsJsonObject().get(f));
            }
            out.add(s);
        }
        return out;
    }

    /** One page of the items under the name, with the count of all; Failed when there are none. */
    private static JsonObject list(Request r, String name, JsonArray items, String categories) {
        if (items.size() == 0) {
            return Seed.failed("No Data Found");
        }
        JsonObject answer = Seed.success();
        answer.addProperty("paginationlimit", PER_PAGE);
        answer.addProperty("count", items.size());
        if (categories != null) {
            answer.add("categorylist", all(categories));
        }
        answer.add(name, Seed.page(items, r.num("page", 1), PER_PAGE));
        return answer;
    }

    /** A singer's videos and details (Home_Data). */
    private static JsonObject singerVideos(Request r) {
        JsonObject singer = Seed.find(all("singers"), "id", r.str("singerid"));
        if (singer == null) {
            return Seed.failed("No such singer");
        }
        JsonArray videos = new JsonArray();
        for (JsonElement e : by("videos", "singerid", r.str("singerid"))) {
            JsonObject v = new JsonObject();
            for (String f : new String[]{"id", "lyricsTitle", "videoId"}) {
                v.add(f, e.getAsJsonObject().get(f));
            }
            videos.add(v);
        }
        JsonObject answer = list(r, "singervideos", videos, null);
        JsonObject details = singer.deepCopy();
        for (String f : new String[]{"singername", "singernamehn", "imgavatar"}) {
            details.remove(f);
        }
        answer.add("singerdetails", details);
        return answer;
    }
}
