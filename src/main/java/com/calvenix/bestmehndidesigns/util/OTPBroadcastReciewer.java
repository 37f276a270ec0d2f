/*
 * Receives the SMS Retriever broadcast and hands a listener either the first six-digit run in the
 * message or a time-out notice. The listener must be set through setOnOtpListeners before a
 * broadcast arrives, or that broadcast is dropped.
 */
package com.calvenix.bestmehndidesigns.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Reads the one-time code out of the SMS that the SMS Retriever passes on, or reports its time-out.
public class OTPBroadcastReciewer extends BroadcastReceiver {
    private OtpReceivedInterface otpReceivedInterface;

    public void setOnOtpListeners(OtpReceivedInterface otpReceivedInterface) {
        this.otpReceivedInterface = otpReceivedInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Any other action, a missing bundle or an unset listener ends handling here without any
        // call.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null || otpReceivedInterface == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            // Prefixing an empty string turns a null message into the text "null", which has no
            // digits, so nothing is reported. In a longer digit run, only the first six digits are
            // taken.
            Matcher code = Pattern.compile("\\d{6}").matcher("" + extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
            if (code.find()) {
                otpReceivedInterface.onOtpReceived(code.group());
            }
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            // Any other status code reaches neither callback.
            otpReceivedInterface.onOtpTimeout();
        }
    }

    public interface OtpReceivedInterface {
        void onOtpReceived(String otp);

        void onOtpTimeout();
    }
}
