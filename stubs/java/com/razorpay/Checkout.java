/*
 * Stand-in for Razorpay Checkout (com.razorpay:checkout, billing: its payment screens and servers can't be used
 * here). It takes no payment: open() answers the activity with onPaymentError (unpaid), unless a test has called
 * succeedNextPaymentForTest() first; then that one payment answers onPaymentSuccess.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    private static boolean succeedNext;
    private static int payments;

    public static void preload(Context context) {
    }

    /** Test-only: the next payment opened succeeds. */
    public static void succeedNextPaymentForTest() {
        succeedNext = true;
    }

    public void open(Activity activity, JSONObject options) {
        boolean paid = succeedNext;
        succeedNext = false;
        String orderId = options.optString("order_id", null);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only this listener gets an answer; Razorpay also answers PaymentResultListener
            // activities.
            if (!(activity instanceof PaymentResultWithDataListener)) {
                return;
            }
            PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
            if (paid) {
                String paymentId = "pay_test" + (++payments);
                listener.onPaymentSuccess(paymentId, new PaymentData(paymentId, orderId));
            } else {
                listener.onPaymentError(0, "Payment cancelled", new PaymentData(null, orderId));
            }
        });
    }
}
