/* Part of the stand-in backend (see StubServer): the actions of the app's book screens. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class BookActions {
    static void register(Map<String, StubServer.Action> actions) {
        actions.put("booklist", r -> list(books(), r.num("page", 1), true));
        actions.put("imagebooklist", r -> list(Seed.data("books").getAsJsonArray("imagebooks"), r.num("page", 1), false));
        actions.put("bookcategorywise", BookActions::byCategory);
        actions.put("singlebookdetails", BookActions::details);
        actions.put("imagebookdetails", BookActions::pages);
    }

    private static JsonArray books() {
        return Seed.data("books").getAsJsonArray("books");
    }

    /** Page page (10 a page) of the books, as the list shows them; the PDF list also names the categories. */
    private static JsonObject list(JsonArray all, int page, boolean categories) {
        JsonObject answer = Seed.success();
        JsonArray shown = new JsonArray();
        for (JsonElement e : Seed.page(all, page, 10)) {
            JsonObject b = e.getAsJsonObject(), item = new JsonObject();
            for (String field : new String[]{"id", "bookname", "imgavatar", "background"}) {
                if (b.has(field)) {
                    item.add(field, b.get(field));
                }
            }
            shown.add(item);
        }
        answer.add("books", shown);
        answer.addProperty("count", all.size());
        if (categories) {
            answer.add("categorylist", Seed.data("books").getAsJsonArray("categories"));
        }
        return answer;
    }

    private static JsonObject byCategory(Request r) {
        if (Seed.find(Seed.data("books").getAsJsonArray("categories"), "id", r.str("catid")) == null) {
            return Seed.failed("No such category");
        }
        return list(Seed.filter(books(), b -> Seed.is(b, "catid", r.str("catid"))), r.num("page", 1), false);
    }

    private static JsonObject details(Request r) {
        JsonObject book = Seed.find(books(), "id", r.str("bookid"));
        if (book == null) {
            return Seed.failed("No such book");
        }
        JsonObject item = new JsonObject();
        item.add("booktext", book.get("booktext"));
        item.add("pdfbook", book.get("pdfbook"));
        return Seed.success("books", item);
    }

    /** The pages of a picture book, in order. */
    private static JsonObject pages(Request r) {
        JsonObject book = Seed.find(Seed.data("books").getAsJsonArray("imagebooks"), "id", r.str("bookid"));
        if (book == null) {
            return Seed.failed("No such book");
        }
        JsonArray pages = new JsonArray();
        int n = 0;
        for (JsonElement page : book.getAsJsonArray("pages")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", book.get("id").getAsString() + "-" + ++n);
            item.add("bookname", book.get("bookname"));
            item.add("imgavatar", page);
            pages.add(item);
        }
        JsonObject answer = Seed.success();
        answer.add("books", pages);
        answer.addProperty("count", pages.size());
        return answer;
    }
}
