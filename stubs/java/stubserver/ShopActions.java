/*
 * Part of the stand-in backend (see StubServer): the actions of the app's shop screens: shop home, product details
 * with reviews, search, category and favourite lists, pincode check, offers, delivery addresses, orders and the
 * shop's contact form; and the Orders API of Razorpay (path v1/orders), which CreateOrder posts to. A new review
 * waits for approval (status 0); an order is kept only when its payment succeeded.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class ShopActions {
    static void register(Map<String, StubServer.Action> actions) {
        actions.put("shophome", ShopActions::home);
        actions.put("getProductDetails", ShopActions::details);
        actions.put("itemsearch", r -> list(r, Seed.filter(products(), p -> !r.str("keyword").trim().isEmpty()
                && Seed.contains(p, "pTitle", r.str("keyword").trim())), "No product found"));
        actions.put("productbycategory", r -> list(r, Seed.filter(products(), p -> Seed.is(p, "category", r.str("catid"))), "No product in this category"));
        actions.put("listofFavorite", r -> list(r, Seed.filter(products(), p -> favourite(r.mobile("catid"), p.get("id").getAsString()) != null), "No favourites yet"));
        actions.put("favoriteProduct", ShopActions::favourite);
        actions.put("pincodescheck", ShopActions::pincode);
        actions.put("reviewAdd", ShopActions::review);
        actions.put("reviewAdd1", ShopActions::review);
        actions.put("storeoffers", r -> Seed.success("shopPromotions", data().getAsJsonArray("shopPromotions")));
        actions.put("listofuseraddress", ShopActions::addresses);
        actions.put("updateuseraddress", ShopActions::saveAddress);
        actions.put("captureorders", ShopActions::capture);
        actions.put("orderlist", ShopActions::orders);
        actions.put("orderdetails", ShopActions::order);
        actions.put("shopquery", ShopActions::query);
        actions.put("v1/orders", ShopActions::razorpayOrder);
    }

    private static JsonObject data() {
        return Seed.data("shop");
    }

    private static JsonArray products() {
        return data().getAsJsonArray("products");
    }

    private static JsonObject home(Request r) {
        JsonObject o = Seed.success("getBanners", data().getAsJsonArray("banners"));
        o.add("getCategory", data().getAsJsonArray("categories"));
        JsonArray latest = new JsonArray();
        for (int i = products().size() - 1; i >= 0 && latest.size() < 4; i--) {
            latest.add(products().get(i));
        }
        o.add("latestProducts", latest);
        o.add("priorityProducts", Seed.filter(products(), p -> Seed.is(p, "priority", "1")));
        o.add("allProducts", Seed.page(products(), r.num("page", 1), 10));
        return o;
    }

    /** A product with its related products and its approved reviews, 10 a page. */
    private static JsonObject details(Request r) {
        JsonObject product = Seed.find(products(), "id", r.str("prodid"));
        if (product == null) {
            return Seed.failed("No such product");
        }
        JsonArray reviews = Seed.filter(data().getAsJsonArray("reviews"), v -> Seed.is(v, "productId", r.str("prodid")) && Seed.is(v, "status", "1"));
        double sum = 0;
        for (JsonElement v : reviews) {
            sum += v.getAsJsonObject().get("ratings").getAsDouble();
        }
        JsonObject o = Seed.success("getProducts", product);
        o.add("recomended", Seed.filter(products(), p -> Seed.is(p, "category", product.get("category").getAsString()) && p != product));
        o.add("ratecomments", Seed.page(reviews, r.num("page", 1), 10));
        o.addProperty("ratingaverage", reviews.size() == 0 ? "" : String.format("%.1f", sum / reviews.size()));
        o.addProperty("ratingcount", String.valueOf(reviews.size()));
        o.addProperty("reviewcount", String.valueOf(reviews.size()));
        return o;
    }

    /** A list of products, 10 a page, with their count. */
    private static JsonObject list(Request r, JsonArray found, String none) {
        if (found.size() == 0) {
            return Seed.failed(none);
        }
        JsonObject o = Seed.success("allProducts", Seed.page(found, r.num("page", 1), 10));
        o.addProperty("count", found.size());
        return o;
    }

    private static JsonObject favourite(String user, String productId) {
        JsonArray found = Seed.filter(data().getAsJsonArray("favourites"), f -> Seed.is(f, "userId", user) && Seed.is(f, "productId", productId));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Adds the product to the user's favourites, or takes it out if it is there. */
    private static JsonObject favourite(Request r) {
        String user = r.mobile("userId");
        if (user.isEmpty() || Seed.find(products(), "id", r.str("productId")) == null) {
            return Seed.failed("No such product");
        }
        JsonObject f = favourite(user, r.str("productId"));
        JsonObject o = Seed.success();
        if (f != null) {
            data().getAsJsonArray("favourites").remove(f);
            o.addProperty("msg", "Removed from your favourites");
        } else {
            f = new JsonObject();
            f.addProperty("userId", user);
            f.addProperty("productId", r.str("productId"));
            data().getAsJsonArray("favourites").add(f);
            o.addProperty("msg", "Added to your favourites");
        }
        return o;
    }

    /** The district and state where the shop delivers; otherwise the reason, in msg. */
    private static JsonObject pincode(Request r) {
        JsonObject o = Seed.success();
        JsonObject p = Seed.find(data().getAsJsonArray("pincodes"), "pincode", r.str("pincode").trim());
        if (!r.str("pincode").trim().matches("\\d{6}")) {
            o.addProperty("msg", "Please enter a valid 6 digit pincode");
        } else if (p == null) {
            o.addProperty("msg", "Delivery is not available at this pincode");
        } else {
            o.addProperty("delivery", "Available");
            o.addProperty("district", p.get("district").getAsString());
            o.addProperty("stateName", p.get("stateName").getAsString());
        }
        return o;
    }

    private static JsonObject review(Request r) {
        String user = r.mobile("userId");
        double rating;
        try {
            rating = Double.parseDouble(r.str("ratings"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (user.isEmpty() || rating < 1 || Seed.find(products(), "id", r.str("productId")) == null) {
            return Seed.failed("A rating of the product is needed");
        }
        JsonArray reviews = data().getAsJsonArray("reviews");
        JsonObject v = new JsonObject();
        String id = Seed.nextId(reviews);
        v.addProperty("id", id);
        v.addProperty("userId", user);
        v.addProperty("productId", r.str("productId"));
        v.addProperty("ratings", String.valueOf((int) rating));
        v.addProperty("comments", r.str("comments").trim());
        v.addProperty("image", r.files.containsKey("image") ? "uploads/shop/review" + id + ".jpg" : "");
        v.addProperty("date_time", Seed.now());
        v.addProperty("name", "");
        v.addProperty("profile", "");
        v.addProperty("status", "0");
        reviews.add(v);
        return Seed.success();
    }

    private static JsonObject addresses(Request r) {
        String user = r.mobile("mobileno");
        if (user.isEmpty()) {
            return Seed.failed("mobileno is needed");
        }
        return Seed.success("deliveryaddress", Seed.filter(data().getAsJsonArray("addresses"), a -> Seed.is(a, "mobile", user)));
    }

    /** Adds an address (no id) or changes one of the user's; the pincode must be one the shop delivers to. */
    private static JsonObject saveAddress(Request r) {
        String user = r.mobile("mobileno");
        JsonArray all = data().getAsJsonArray("addresses");
        JsonObject a = r.str("id").isEmpty() ? new JsonObject() : Seed.find(all, "id", r.str("id"));
        if (user.isEmpty() || a == null || !r.str("id").isEmpty() && !Seed.is(a, "mobile", user)) {
            return Seed.failed("No such address");
        }
        if (r.str("name").trim().isEmpty() || r.str("address").trim().isEmpty()) {
            return Seed.failed("Name and address are needed");
        }
        if (Seed.find(data().getAsJsonArray("pincodes"), "pincode", r.str("pinCode").trim()) == null) {
            return Seed.failed("Delivery is not available at this pincode");
        }
        String msg = a.has("id") ? "Address updated" : "Address saved";
        if (!a.has("id")) {
            a.addProperty("id", Seed.nextId(all));
            a.addProperty("mobile", user);
            all.add(a);
        }
        for (String f : new String[]{"name", "address", "city", "state", "pinCode", "secondMobile", "email"}) {
            a.addProperty(f, r.str(f).trim());
        }
        JsonObject o = Seed.success();
        o.addProperty("msg", msg);
        return o;
    }

    /** Keeps the order of a successful payment; msg is its order number. */
    private static JsonObject capture(Request r) {
        String user = r.mobile("userId");
        if (!r.str("orderStatus").equals("Success")) {
            return Seed.failed("Payment failed, no order placed");
        }
        if (user.isEmpty() || r.str("orderNo").isEmpty() || r.str("productId").isEmpty()) {
            return Seed.failed("Order details are missing");
        }
        for (String pid : r.str("productId").split(",")) {
            if (Seed.find(products(), "id", pid) == null) {
                return Seed.failed("No such product");
            }
        }
        JsonArray orders = data().getAsJsonArray("orders");
        JsonObject o = new JsonObject();
        o.addProperty("id", Seed.nextId(orders));
        o.addProperty("userId", user);
        o.addProperty("date_time", Seed.now());
        for (String f : new String[]{"orderNo", "productId", "productQuantity", "deliveryAddress", "city", "state", "pincode", "paymentMethod",
                "paymentStatus", "orderStatus", "tnxId", "orderAmount", "sendasgift", "giftmessage", "giftFrom", "mealforneedy"}) {
            o.addProperty(f, r.str(f));
        }
        o.addProperty("shipStatus", "Order placed");
        o.addProperty("deliveryCharge", "0");
        orders.add(o);
        JsonObject answer = Seed.success();
        answer.addProperty("msg", r.str("orderNo"));
        return answer;
    }

    /** The user's orders, newest first. */
    private static JsonObject orders(Request r) {
        String user = r.mobile("mobileno");
        JsonArray mine = Seed.filter(data().getAsJsonArray("orders"), o -> !user.isEmpty() && Seed.is(o, "userId", user));
        if (mine.size() == 0) {
            return Seed.failed("No orders yet");
        }
        JsonArray newest = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            newest.add(mine.get(i));
        }
        return Seed.success("userOrders", newest);
    }

    private static JsonObject order(Request r) {
        JsonObject o = Seed.find(data().getAsJsonArray("orders"), "id", r.str("orderid"));
        if (o == null) {
            return Seed.failed("No such order");
        }
        JsonArray items = new JsonArray();
        for (String pid : o.get("productId").getAsString().split(",")) {
            JsonObject p = Seed.find(products(), "id", pid), item = new JsonObject();
            item.addProperty("id", pid);
            item.addProperty("productImage1", p.get("productImage1").getAsString());
            items.add(item);
        }
        JsonObject answer = Seed.success("ordersDetails", o);
        answer.add("productOrders", items);
        return answer;
    }

    private static JsonObject query(Request r) {
        if (r.str("name").trim().isEmpty() || r.str("mobile").trim().isEmpty() || r.str("userdesc").trim().isEmpty()) {
            return Seed.failed("Name, mobile and query are needed");
        }
        JsonObject q = new JsonObject();
        for (String f : new String[]{"userId", "name", "mobile", "typeofbusiness", "emailid", "userdesc"}) {
            q.addProperty(f, r.str(f).trim());
        }
        data().getAsJsonArray("queries").add(q);
        JsonObject o = Seed.success();
        o.addProperty("msg", "Thank you, we will get back to you soon.");
        return o;
    }

    /** Razorpay's answer to a new order (amount in paise), or its error when the amount is missing. */
    private static JsonObject razorpayOrder(Request r) {
        long amount;
        try {
            amount = (long) Double.parseDouble(r.str("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < 100) {
            JsonObject error = new JsonObject(), o = new JsonObject();
            error.addProperty("code", "BAD_REQUEST_ERROR");
            error.addProperty("description", "The amount must be at least INR 1.00");
            o.add("error", error);
            return o;
        }
        // Razorpay gives each order a random id after "order_". This stub instead keeps a counter
        // in the shop seed data, which lives only in memory. After a restart the counter starts
        // again from the seed file, so ids repeat.
        int n = data().get("razorpayOrders").getAsInt() + 1;
        data().addProperty("razorpayOrders", n);
        // Razorpay's order answer also has a notes field. This stub never reads or returns notes,
        // even when the request sends them.
        JsonObject o = new JsonObject();
        o.addProperty("id", "order_test" + n);
        o.addProperty("entity", "order");
        o.addProperty("amount", amount);
        o.addProperty("amount_paid", 0);
        o.addProperty("amount_due", amount);
        o.addProperty("currency", r.str("currency").isEmpty() ? "INR" : r.str("currency"));
        o.addProperty("receipt", r.str("receipt"));
        o.addProperty("status", "created");
        o.addProperty("attempts", 0);
        o.addProperty("created_at", System.currentTimeMillis() / 1000);
        return o;
    }
}
