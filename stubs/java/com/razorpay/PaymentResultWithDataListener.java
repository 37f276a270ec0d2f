/* Stand-in for Razorpay Checkout's result listener (see Checkout), implemented by the paying activity. */
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
