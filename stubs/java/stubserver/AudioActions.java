/* Part of the stand-in backend (see StubServer): the actions of the app's audio screens and ringtones. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class AudioActions {
    private static final int PER_PAGE = 20;
    private static final int RINGTONES_PER_PAGE = 10;

    static void register(Map<String, StubServer.Action> actions) {
        actions.put("audiohomecontent", r -> home());
        actions.put("allpopularaudios", r -> list(popular(), r));
        actions.put("allrecentaudios", r -> list(recent(), r));
        actions.put("categorywisecontents", r -> byField("cat_id", r.str("catid"), "categories", r));
        actions.put("singerwiseaudio", r -> byField("singer", r.str("singerid"), "singers", r));
        actions.put("allcategorylist", r -> all("categories", "allcategories", r));
        actions.put("allsingers", r -> all("singers", "allsingers", r));
        actions.put("audioCommentsList", AudioActions::comments);
        actions.put("getAudioComments", AudioActions::comment);
        actions.put("audiolikedislike", AudioActions::like);
        actions.put("filterbusheet", AudioActions::filter);
        actions.put("ringtone", r -> ringtones(items("ringtones"), r, true));
        actions.put("ringtonecat", r -> Seed.find(items("ringtonecategories"), "id", r.str("catid")) == null
                ? Seed.failed("Unknown category")
                : ringtones(Seed.filter(items("ringtones"), i -> Seed.is(i, "catid", r.str("catid"))), r, false));
    }

    private static JsonArray items(String name) {
        return Seed.data("audio").getAsJsonArray(name);
    }

    /** Banners (the tracks with a featured image), popular, recent, albums, singers and each album's tracks. */
    private static JsonObject home() {
        JsonObject answer = Seed.success();
        answer.add("homebanner", Seed.filter(items("audios"), i -> !i.get("featuredimg").getAsString().isEmpty()));
        answer.add("popularaudios", popular());
        answer.add("recentaudios", recent());
        answer.add("allcategories", items("categories"));
        answer.add("allsingers", items("singers"));
        JsonArray catdata = new JsonArray();
        for (JsonElement c : items("categories")) {
            catdata.add(Seed.filter(items("audios"), i -> Seed.is(i, "cat_id", c.getAsJsonObject().get("id").getAsString())));
        }
        answer.add("catdata", catdata);
        return answer;
    }

    private static JsonArray popular() {
        return sorted(Comparator.comparingInt(i -> -i.get("likecount").getAsInt()));
    }

    private static JsonArray recent() {
        return sorted(Comparator.comparingInt(i -> -i.get("id").getAsInt()));
    }

    private static JsonArray sorted(Comparator<JsonObject> order) {
        List<JsonObject> list = new ArrayList<>();
        items("audios").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(order);
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** One page of tracks (RecentItem: count and audiosdata). */
    private static JsonObject list(JsonArray tracks, Request r) {
        JsonObject answer = Seed.success();
        answer.addProperty("count", tracks.size());
        answer.add("audiosdata", Seed.page(tracks, r.num("page", 1), PER_PAGE));
        return answer;
    }

    /** The tracks of one album or singer; Failed when the id is not one of theirs. */
    private static JsonObject byField(String field, String id, String owners, Request r) {
        if (Seed.find(items(owners), "id", id) == null) {
            return Seed.failed("Unknown id");
        }
        return list(Seed.filter(items("audios"), i -> Seed.is(i, field, id)), r);
    }

    private static JsonObject all(String name, String key, Request r) {
        JsonObject answer = Seed.success();
        answer.addProperty("count", items(name).size());
        answer.add(key, Seed.page(items(name), r.num("page", 1), PER_PAGE));
        return answer;
    }

    /** A track's comments, newest first. */
    private static JsonObject comments(Request r) {
        if (Seed.find(items("audios"), "id", r.str("audioid")) == null) {
            return Seed.failed("Unknown audio");
        }
        JsonArray mine = Seed.filter(items("comments"), c -> Seed.is(c, "audioid", r.str("audioid")));
        JsonArray newest = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            newest.add(mine.get(i));
        }
        JsonObject answer = Seed.success();
        answer.addProperty("count", newest.size());
        answer.add("comments", Seed.page(newest, r.num("page", 1), PER_PAGE));
        return answer;
    }

    private static JsonObject comment(Request r) {
        JsonObject audio = Seed.find(items("audios"), "id", r.str("audioid"));
        if (audio == null || r.str("mobileno").isEmpty() || r.str("comments").trim().isEmpty()) {
            return Seed.failed("audioid, mobileno and comments are needed");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Seed.nextId(items("comments")));
        c.addProperty("audioid", r.str("audioid"));
        c.addProperty("mobileno", r.str("mobileno"));
        c.addProperty("name", r.str("mobileno"));
        c.addProperty("comments", r.str("comments"));
        c.addProperty("profile", "");
        c.addProperty("date_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        items("comments").add(c);
        audio.addProperty("commentcount", String.valueOf(audio.get("commentcount").getAsInt() + 1));
        return Seed.success();
    }

    /** A user's like or dislike of a track: counted once per user. */
    private static JsonObject like(Request r) {
        JsonObject audio = Seed.find(items("audios"), "id", r.str("audioid"));
        String mode = r.str("likemode");
        if (audio == null || r.str("mobileno").isEmpty() || !Arrays.asList("like", "dislike").contains(mode)) {
            return Seed.failed("audioid, mobileno and likemode (like or dislike) are needed");
        }
        JsonObject likes = Seed.data("audio").getAsJsonObject("likes");
        if (!likes.has(r.str("audioid"))) {
            likes.add(r.str("audioid"), new JsonArray());
        }
        JsonArray users = likes.getAsJsonArray(r.str("audioid"));
        boolean liked = users.contains(new JsonPrimitive(r.str("mobileno")));
        if (mode.equals("like") && !liked) {
            users.add(r.str("mobileno"));
        } else if (mode.equals("dislike") && liked) {
            users.remove(new JsonPrimitive(r.str("mobileno")));
        } else {
            return Seed.success();
        }
        audio.addProperty("likecount", String.valueOf(audio.get("likecount").getAsInt() + (liked ? -1 : 1)));
        return Seed.success();
    }

    /** The videos, reels, ringtones or lyrics that go with a track's sheet. */
    private static JsonObject filter(Request r) {
        if (!Arrays.asList("video", "reels", "ringtone", "lyrics").contains(r.str("mode"))) {
            return Seed.failed("Unknown mode");
        }
        return Seed.success("filterbusheet", Seed.filter(items("filters"), i -> Seed.is(i, "mode", r.str("mode")) && Seed.is(i, "sheetno", r.str("sheetno"))));
    }

    private static JsonObject ringtones(JsonArray list, Request r, boolean withCategories) {
        JsonObject answer = Seed.success();
        if (withCategories) {
            answer.add("categorylist", items("ringtonecategories"));
        }
        answer.addProperty("count", list.size());
        answer.addProperty("paginationlimit", RINGTONES_PER_PAGE);
        answer.add("ringtone", Seed.page(list, r.num("page", 1), RINGTONES_PER_PAGE));
        return answer;
    }
}
