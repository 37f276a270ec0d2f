/*
 * Part of the stand-in backend (see StubServer): the actions of the app's donate screens (the certificate a donor
 * saves or shares is recorded) and the Plans and Subscriptions APIs of Razorpay (paths v1/plans, v1/subscriptions),
 * which CreatePlan and CreateSubscription post to. Both keep what they create and answer as Razorpay does.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Map;

class DonateActions {
    static void register(Map<String, StubServer.Action> actions) {
        actions.put("babaCertificate", DonateActions::certificate);
        actions.put("v1/plans", DonateActions::plan);
        actions.put("v1/subscriptions", DonateActions::subscription);
    }

    private static JsonObject data() {
        return Seed.data("donate");
    }

    /** A certificate saved or shared (mode "Saved"/"Share") by the donor (name, mobile). */
    private static JsonObject certificate(Request r) {
        if (r.str("name").trim().isEmpty() || r.str("mobile").trim().isEmpty() || !Arrays.asList("Saved", "Share").contains(r.str("mode"))) {
            return Seed.failed("name, mobile and mode (Saved/Share) are needed");
        }
        JsonArray certificates = data().getAsJsonArray("certificates");
        JsonObject c = new JsonObject();
        c.addProperty("id", Seed.nextId(certificates));
        for (String f : new String[]{"name", "mobile", "mode"}) {
            c.addProperty(f, r.str(f).trim());
        }
        certificates.add(c);
        return Seed.success();
    }

    private static JsonObject error(String description) {
        JsonObject error = new JsonObject(), o = new JsonObject();
        error.addProperty("code", "BAD_REQUEST_ERROR");
        error.addProperty("description", description);
        o.add("error", error);
        return o;
    }

    private static JsonObject object(Request r, String name) {
        try {
            JsonElement e = new JsonParser().parse(r.str(name));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static long number(JsonElement e) {
        try {
            return e == null ? 0 : (long) e.getAsDouble();
        } catch (RuntimeException x) {
            return 0;
        }
    }

    private static JsonObject plan(Request r) {
        String period = r.str("period");
        int interval = r.num("interval", 0);
        JsonObject item = object(r, "item");
        long amount = number(item.get("amount"));
        if (!Arrays.asList("daily", "weekly", "monthly", "yearly").contains(period)) {
            return error("period must be daily, weekly, monthly or yearly");
        }
        if (interval < (period.equals("daily") ? 7 : 1)) {
            return error("interval is too small for the period");
        }
        if (!item.has("name") || amount < 100 || !item.has("currency")) {
            return error("item needs a name, a currency and an amount of at least INR 1.00");
        }
        JsonArray plans = data().getAsJsonArray("plans");
        int n = plans.size() + 1;
        JsonObject saved = new JsonObject();
        saved.addProperty("id", "item_test" + n);
        saved.addProperty("active", true);
        saved.add("name", item.get("name"));
        saved.addProperty("description", item.has("description") ? item.get("description").getAsString() : null);
        saved.addProperty("amount", amount);
        saved.add("currency", item.get("currency"));
        JsonObject o = new JsonObject();
        // Razorpay gives plans and items random ids after "plan_" and "item_". Here both ids count
        // the stored plans, so with two plans kept the new ones are plan_test3 and item_test3. The
        // counter restarts from the seed file each time the server starts.
        o.addProperty("id", "plan_test" + n);
        o.addProperty("entity", "plan");
        o.addProperty("interval", interval);
        o.addProperty("period", period);
        o.add("item", saved);
        o.add("notes", object(r, "notes"));
        o.addProperty("created_at", System.currentTimeMillis() / 1000);
        plans.add(o);
        return o;
    }

    private static JsonObject subscription(Request r) {
        if (Seed.find(data().getAsJsonArray("plans"), "id", r.str("plan_id")) == null) {
            return error("The id provided does not exist");
        }
        int total = r.num("total_count", 0), quantity = r.num("quantity", 1);
        if (total < 1 || quantity < 1) {
            return error("total_count and quantity must be at least 1");
        }
        JsonArray subscriptions = data().getAsJsonArray("subscriptions");
        JsonObject o = new JsonObject();
        // Razorpay's subscription answer also carries a short_url where the customer pays, and
        // this stub gives none. The id here is a count as well: the third subscription stored is
        // sub_test3.
        o.addProperty("id", "sub_test" + (subscriptions.size() + 1));
        o.addProperty("entity", "subscription");
        o.addProperty("plan_id", r.str("plan_id"));
        o.addProperty("status", "created");
        o.addProperty("quantity", quantity);
        o.addProperty("total_count", total);
        o.addProperty("paid_count", 0);
        o.addProperty("remaining_count", total);
        o.addProperty("customer_notify", !r.str("customer_notify").matches("0|false"));
        o.add("notes", object(r, "notes"));
        o.addProperty("created_at", System.currentTimeMillis() / 1000);
        subscriptions.add(o);
        return o;
    }
}
