package com.calvenix.bestmehndidesigns.Activity.Donate.SchynTask;

import org.json.JSONObject;

// Creates a Razorpay plan (POST of the plan's JSON to the Plans API); onEnd gets "created" or "failed", the answer's
// entity and the plan's id
public class CreatePlan extends CreateOrder {
    public CreatePlan(ContactListenner contactListenner) {
        super(contactListenner);
    }

    @Override
    void deliver(JSONObject result) {
        // A plan is judged only by an id being present. A failed request has none and so reports
        // "failed".
        contactListenner.onEnd(result.has("id") ? "created" : "failed", result.optString("entity"), result.optString("id"));
    }

    public interface ContactListenner extends CreateOrder.ContactListenner {
    }
}
