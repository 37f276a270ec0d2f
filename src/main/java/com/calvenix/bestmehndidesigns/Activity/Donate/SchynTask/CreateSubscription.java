package com.calvenix.bestmehndidesigns.Activity.Donate.SchynTask;

import org.json.JSONObject;

// Creates a Razorpay subscription to a plan (POST of its JSON to the Subscriptions API); onEnd gets its status, the
// answer's entity and the subscription's id
public class CreateSubscription extends CreateOrder {
    public CreateSubscription(ContactListenner contactListenner) {
        super(contactListenner);
    }

    @Override
    void deliver(JSONObject result) {
        // Status falls back to "failed" when the answer has none. The second argument carries the
        // entity, not an order id.
        contactListenner.onEnd(result.optString("status", "failed"), result.optString("entity"), result.optString("id"));
    }

    public interface ContactListenner extends CreateOrder.ContactListenner {
    }
}
