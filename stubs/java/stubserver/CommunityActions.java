/*
 * Part of the stand-in backend (see StubServer): the actions of the app's community and user screens: login,
 * the community feed and likes, the user's posts (upload, list, delete), comments, profile, about/privacy pages
 * and the contact form. A new post waits for review (status 0): only its author sees it until it is published.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class CommunityActions {
    static void register(Map<String, StubServer.Action> actions) {
        actions.put("getUser", CommunityActions::login);
        actions.put("communityFeeds", r -> feed(r, false));
        actions.put("feedsbyUser", r -> feed(r, true));
        actions.put("getUserLike", CommunityActions::like);
        actions.put("getUserPost", CommunityActions::upload);
        actions.put("deleteUserPost", CommunityActions::delete);
        actions.put("commentsList", CommunityActions::comments);
        actions.put("getUserComments", CommunityActions::comment);
        actions.put("updateProfile", CommunityActions::profile);
        actions.put("contactUtility", CommunityActions::contact);
        actions.put("aboutpage", CommunityActions::page);
        actions.put("privacypolicy", CommunityActions::page);
    }

    private static JsonObject data() {
        return Seed.data("community");
    }

    private static JsonObject user(String mobile) {
        return Seed.find(data().getAsJsonArray("users"), "mobile", mobile);
    }

    /** A post that is there (not deleted) and that this user may see, or null. */
    private static JsonObject post(String id, String viewer) {
        JsonObject p = Seed.find(data().getAsJsonArray("posts"), "id", id);
        return p == null || Seed.is(p, "del_status", "1") || !Seed.is(p, "status", "1") && !Seed.is(p, "mobile", viewer) ? null : p;
    }

    private static JsonObject login(Request r) {
        String mobile = r.mobile("mobile");
        if (mobile.isEmpty() || r.str("name").trim().isEmpty()) {
            return Seed.failed("name and mobile are needed");
        }
        JsonObject u = user(mobile);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("mobile", mobile);
            u.addProperty("profile", "");
            data().getAsJsonArray("users").add(u);
        }
        u.addProperty("name", r.str("name").trim());
        return Seed.success();
    }

    /** The feed (published posts and the viewer's own), or only the viewer's own posts; newest first, 10 a page. */
    private static JsonObject feed(Request r, boolean own) {
        String viewer = r.mobile("mobileno");
        if (own && viewer.isEmpty()) {
            return Seed.failed("mobileno is needed");
        }
        JsonArray posts = data().getAsJsonArray("posts");
        JsonArray shown = new JsonArray();
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject p = posts.get(i).getAsJsonObject();
            if (post(p.get("id").getAsString(), viewer) != null && (!own || Seed.is(p, "mobile", viewer))) {
                shown.add(item(p, viewer));
            }
        }
        JsonObject answer = Seed.success();
        answer.add(own ? "userfeeds" : "allfeeds", Seed.page(shown, r.num("page", 1), 10));
        answer.addProperty("count", shown.size());
        answer.addProperty("paginationlimit", "10");
        return answer;
    }

    private static JsonObject item(JsonObject p, String viewer) {
        JsonObject o = p.deepCopy();
        String owner = p.get("mobile").getAsString();
        JsonObject u = user(owner);
        o.remove("mobile");
        o.remove("token");
        o.addProperty("appId", "1");
        o.addProperty("userid", u == null ? owner : u.get("name").getAsString());
        o.addProperty("profile", u == null ? "" : u.get("profile").getAsString());
        JsonArray likes = data().getAsJsonArray("likes");
        int all = 0;
        for (JsonElement l : likes) {
            all += l.getAsString().startsWith(p.get("id").getAsString() + ":") ? 1 : 0;
        }
        o.addProperty("alllike", all);
        o.addProperty("islike", likes.contains(new JsonPrimitive(p.get("id").getAsString() + ":" + viewer)) ? 1 : 0);
        o.addProperty("allcomment", Seed.filter(data().getAsJsonArray("comments"), c -> Seed.is(c, "postid", p.get("id").getAsString())).size());
        return o;
    }

    private static JsonObject like(Request r) {
        String viewer = r.mobile("mobileno");
        JsonPrimitive key = new JsonPrimitive(r.str("postid") + ":" + viewer);
        JsonArray likes = data().getAsJsonArray("likes");
        if (viewer.isEmpty() || post(r.str("postid"), viewer) == null) {
            return Seed.failed("No such post");
        }
        if (r.str("mode").equals("like")) {
            if (!likes.contains(key)) {
                likes.add(key);
            }
        } else if (r.str("mode").equals("unlike")) {
            likes.remove(key);
        } else {
            return Seed.failed("mode is like or unlike");
        }
        return Seed.success();
    }

    /** A new post: textstatus needs usertext, imgstatus the picture (userimg), both needs the two. */
    private static JsonObject upload(Request r) {
        String owner = r.mobile("mobileno");
        String mode = r.str("mode");
        boolean text = !r.str("usertext").trim().isEmpty(), image = r.files.containsKey("userimg");
        boolean ok = mode.equals("textstatus") ? text : mode.equals("imgstatus") ? image : mode.equals("both") && text && image;
        if (owner.isEmpty() || !ok) {
            return Seed.failed("The post is incomplete");
        }
        JsonArray posts = data().getAsJsonArray("posts");
        JsonObject p = new JsonObject();
        String id = Seed.nextId(posts);
        p.addProperty("id", id);
        p.addProperty("mobile", owner);
        p.addProperty("mode", mode);
        p.addProperty("avatar", image ? "uploads/community/post" + id + ".jpg" : "");
        p.addProperty("video", "");
        p.addProperty("title", "");
        p.addProperty("blog", r.str("usertext").trim());
        p.addProperty("quote", "");
        p.addProperty("status", "0");
        p.addProperty("del_status", "0");
        p.addProperty("date_time", Seed.now());
        p.addProperty("token", r.str("token"));
        posts.add(p);
        return Seed.success();
    }

    private static JsonObject delete(Request r) {
        String owner = r.mobile("mobileno");
        JsonObject p = post(r.str("postid"), owner);
        if (owner.isEmpty() || p == null || !Seed.is(p, "mobile", owner)) {
            return Seed.failed("Only the author can delete this post");
        }
        p.addProperty("del_status", "1");
        return Seed.success();
    }

    /** The post's comments, newest first, 10 a page. */
    private static JsonObject comments(Request r) {
        if (Seed.find(data().getAsJsonArray("posts"), "id", r.str("postid")) == null) {
            return Seed.failed("No such post");
        }
        JsonArray all = Seed.filter(data().getAsJsonArray("comments"), c -> Seed.is(c, "postid", r.str("postid")));
        JsonArray shown = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            JsonObject u = user(c.get("mobile").getAsString());
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.addProperty("name", u == null ? c.get("mobile").getAsString() : u.get("name").getAsString());
            o.addProperty("profile", u == null ? "" : u.get("profile").getAsString());
            o.add("comments", c.get("comments"));
            o.add("date_time", c.get("date_time"));
            shown.add(o);
        }
        JsonObject answer = Seed.success();
        answer.add("comments", Seed.page(shown, r.num("page", 1), 10));
        answer.addProperty("count", shown.size());
        answer.addProperty("paginationlimit", "10");
        return answer;
    }

    private static JsonObject comment(Request r) {
        String viewer = r.mobile("mobileno");
        if (viewer.isEmpty() || r.str("comments").trim().isEmpty() || post(r.str("postid"), viewer) == null) {
            return Seed.failed("A comment needs a post, a user and some text");
        }
        JsonArray comments = data().getAsJsonArray("comments");
        JsonObject c = new JsonObject();
        c.addProperty("id", Seed.nextId(comments));
        c.addProperty("postid", r.str("postid"));
        c.addProperty("mobile", viewer);
        c.addProperty("comments", r.str("comments").trim());
        c.addProperty("date_time", Seed.now());
        comments.add(c);
        return Seed.success();
    }

    /** New name and, if sent, picture; the answer's msg is the picture's path. */
    private static JsonObject profile(Request r) {
        String mobile = r.mobile("mobile");
        JsonObject u = user(mobile);
        if (u == null || r.str("name").trim().isEmpty()) {
            return Seed.failed("Unknown user or empty name");
        }
        u.addProperty("name", r.str("name").trim());
        if (r.files.containsKey("profileimg")) {
            u.addProperty("profile", "uploads/profile/" + mobile + ".jpg");
        }
        return Seed.success("msg", u.get("profile"));
    }

    private static JsonObject contact(Request r) {
        if (r.str("name").trim().isEmpty() || r.mobile("mobile").isEmpty() || !r.str("emailid").contains("@") || r.str("userdesc").trim().isEmpty()) {
            return Seed.failed("Name, mobile, a mail address and the message are needed");
        }
        JsonObject c = new JsonObject();
        for (String f : new String[]{"name", "mobile", "typeofbusiness", "emailid", "userdesc", "samplework"}) {
            c.addProperty(f, r.str(f));
        }
        c.addProperty("date_time", Seed.now());
        data().getAsJsonArray("contacts").add(c);
        JsonObject ok = Seed.success();
        ok.addProperty("msg", "धन्यवाद! आपका संदेश हमें मिल गया है, हम जल्द ही आपसे संपर्क करेंगे।");
        return ok;
    }

    /** The about or privacy page in the language asked for (mode english, else Hindi). */
    private static JsonObject page(Request r) {
        JsonObject texts = data().getAsJsonObject("pages").getAsJsonObject(r.str("action"));
        JsonObject custom = new JsonObject();
        custom.addProperty("id", r.str("action"));
        custom.add("aboutText", texts.get(r.str("mode").equals("english") ? "english" : "hindi"));
        return Seed.success("customText", custom);
    }
}
