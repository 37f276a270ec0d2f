/*
 * Posts a JSON body to a given address on one background thread and hands the parsed JSON answer
 * back on the main thread. onStart runs on the caller's thread before the request. deliver then
 * runs on the main thread and turns the answer into the three listener values; CreatePlan and
 * CreateSubscription override only deliver to pick other fields. Any failure, from connecting to
 * parsing, leaves an empty answer, so the listener is still called, with defaults.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate.SchynTask;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Creates a Razorpay order (POST of the order's JSON to the Orders API); onEnd gets its status, id and amount
public class CreateOrder {
    /**
     * Shut down after the first delivery, so each instance serves a single execute call.
     */
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    final ContactListenner contactListenner;

    public CreateOrder(ContactListenner contactListenner) {
        this.contactListenner = contactListenner;
    }

    public void execute(String url, JSONObject order) {
        contactListenner.onStart();
        service.execute(() -> {
            JSONObject answer = new JSONObject();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(order.toString().getBytes(StandardCharsets.UTF_8));
                }
                // Codes of 400 and above are read from the error stream, so an error body from the
                // server is still parsed and reaches deliver.
                InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int r; (r = in.read(buf)) > 0; ) {
                    body.write(buf, 0, r);
                }
                in.close();
                answer = new JSONObject(body.toString("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject result = answer;
            handler.post(() -> {
                deliver(result);
                service.shutdown();
            });
        });
    }

    /** Hands the answer to the listener: the order's status, id and amount. */
    void deliver(JSONObject result) {
        // With an empty or error answer, status falls back to "failed", and id and amount to empty
        // strings.
        contactListenner.onEnd(result.optString("status", "failed"), result.optString("id"), result.optString("amount"));
    }

    public interface ContactListenner {
        void onStart();

        void onEnd(String status, String orderid, String amount);
    }
}
