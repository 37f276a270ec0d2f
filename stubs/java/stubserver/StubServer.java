/*
 * Stand-in for the app's backend (utility.BASE_URL and the other hosts the app names), which can't be had here.
 * A small HTTP server on the JDK's com.sun.net.httpserver: it answers the API paths the app calls by dispatching
 * on the "action" parameter to the area classes below, reads its content from the seed files in stubs/data,
 * keeps what the app sends in memory, and serves media under uploads/ from stubs/uploads.
 * Start: java stubserver.StubServer PORT [STUBS_DIR]  (README has the Maven command).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    public interface Action {
        JsonElement handle(Request request) throws Exception;
    }

    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer http;
    final File root;

    public StubServer(int port, File root) throws IOException {
        this.root = root;
        Seed.root = new File(root, "data");
        CommonActions.register(actions);
        TextActions.register(actions);
        AudioActions.register(actions);
        ImageActions.register(actions);
        VideoActions.register(actions);
        BookActions.register(actions);
        JaapActions.register(actions);
        ShopActions.register(actions);
        DonateActions.register(actions);
        TempleActions.register(actions);
        CommunityActions.register(actions);
        HanumanActions.register(actions);
        HomeActions.register(actions);
        WeatherActions.register(actions);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int up = path.indexOf("/uploads/");
            if (up >= 0) {
                sendFile(ex, path.substring(up + "/uploads/".length()));
                return;
            }
            Request request = new Request(ex);
            // Razorpay's REST API (utility.RAZORPAY_URL) and Open-Meteo's (utility.WEATHER_URL) are answered by path, e.g. "v1/orders", "v1/forecast"
            String action = path.contains("/v1/") ? path.substring(path.indexOf("/v1/") + 1).replaceAll("/$", "") : request.str("action");
            Action handler = actions.get(action);
            JsonElement answer;
            synchronized (this) {
                if (request.params.containsKey("appid") && !request.str("appid").equals(Seed.data("common").get("appid").getAsString())) {
                    answer = Seed.failed("Unknown app");
                } else {
                    answer = handler == null ? Seed.failed("Unknown action " + action) : handler.handle(request);
                }
            }
            // Open-Meteo sends its error answer ({"error":true,"reason":...}) with HTTP 400
            int code = answer.isJsonObject() && new JsonPrimitive(true).equals(answer.getAsJsonObject().get("error")) ? 400 : 200;
            send(ex, code, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        File file = new File(new File(root, "uploads"), name);
        if (!file.isFile() && name.matches("(?i).*\\.(png|jpe?g|webp|gif)$")) {
            file = new File(new File(root, "uploads"), "blank.png");
        }
        if (!file.isFile() || name.contains("..")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs"));
        System.out.println("Stub server on " + server.url() + " (BASE_URL " + server.url() + "apps/main/)");
    }
}
