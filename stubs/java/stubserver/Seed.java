/* Part of the stand-in backend (see StubServer): the seed data in stubs/data and the shapes of the answers. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class Seed {
    static File root = new File("stubs/data");
    private static final Map<String, JsonObject> loaded = new HashMap<>();

    /** stubs/data/NAME.json, read once; writes go into the returned object and stay in memory. */
    public static synchronized JsonObject data(String name) {
        return loaded.computeIfAbsent(name, n -> {
            try {
                return new JsonParser().parse(new String(Files.readAllBytes(new File(root, n + ".json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("seed " + n, e);
            }
        });
    }

    public static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Success");
        o.addProperty("msg", "Success");
        return o;
    }

    /** Success with the one field the caller reads. */
    public static JsonObject success(String name, JsonElement value) {
        JsonObject o = success();
        o.add(name, value);
        return o;
    }

    /** The server's time stamp for what it records. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static JsonObject failed(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Failed");
        o.addProperty("msg", msg);
        return o;
    }

    /** The items that pass the filter. */
    public static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    /** Whether the item's field equals the value (as text). */
    public static boolean is(JsonObject item, String field, String value) {
        return item.has(field) && item.get(field).getAsString().equals(value);
    }

    /** Whether the item's field holds the text, case aside. */
    public static boolean contains(JsonObject item, String field, String text) {
        return item.has(field) && item.get(field).getAsString().toLowerCase().contains(text.toLowerCase());
    }

    /** Page number page (from 1) of perPage items. */
    public static JsonArray page(JsonArray items, int page, int perPage) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(page - 1, 0) * perPage; i < items.size() && out.size() < perPage; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    /** The item whose field equals the value, or null. */
    public static JsonObject find(JsonArray items, String field, String value) {
        JsonArray found = filter(items, i -> is(i, field, value));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The next id for a new item in the list. */
    public static String nextId(JsonArray items) {
        int max = 0;
        for (JsonElement e : items) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return String.valueOf(max + 1);
    }
}
