package com.calvenix.bestmehndidesigns;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.FirebaseException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The host's side of a run: the stand-in backend on a free port, and the app's hosts pointed at it. */
public final class Backend {
    /**
     * One server for all tests in the JVM, made on the first start() call.
     */
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer start() {
        // The server is made once; everything after this if runs on every call, so each test calls
        // start() in its setup.
        if (server == null) {
            // Retrofit delivers its callbacks on the main looper only on "Dalvik", as on a device
            System.setProperty("java.vm.name", "Dalvik");
            try {
                // Port 0 takes a free port; "stubs" is read relative to the working directory.
                server = new StubServer(0, new File("stubs"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on each call, so a test that changed a host does not leave it changed for the next
        // one.
        utility.BASE_URL = server.url() + "apps/main/";
        utility.ADMIN_URL = server.url() + "admin/";
        utility.YT_IMG_URL = server.url() + "uploads/vi/";
        utility.RAZORPAY_URL = server.url() + "v1/";
        utility.DOC_IMG_URL = server.url() + "APP/krishna/";
        utility.MEDIA_URL = server.url() + "uploads/media/";
        // The weather host is the server's root, with no path of its own.
        utility.WEATHER_URL = server.url();
        // Robolectric does not start the manifest's providers; Picasso and FacebookSdk take the app's context from theirs
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.calvenix.bestmehndidesigns.com.squareup.picasso");
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.calvenix.bestmehndidesigns.FacebookInitProvider");
        // FileProvider keeps the first test's files folder for good; each test has its own
        ((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // a device starts each run with a fresh Glide: no load of an earlier test lands in this one
        com.bumptech.glide.Glide.tearDown();
        // and drops what the earlier test's Glide threads posted to the main looper after that test had ended
        ((org.robolectric.shadows.ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).reset();
        // and the main thread's animation clock, which still holds the earlier test's last time (a scroll would start from it)
        android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        return server;
    }

    /**
     * Signs in by phone through the Firebase Auth stand-in, with the code it sent, and keeps the login
     * preferences as LoginFragment does after a sign-in.
     */
    public static void signIn(Context context, String name, String phone) {
        List<String> sent = new ArrayList<>();
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(phone)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        // If this runs during the wait below, the error ends that wait at once.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        sent.add(verificationId);
                    }
                }).build());
        // The code is sent asynchronously; times out after 10 s if onCodeSent never runs.
        idleUntil(() -> !sent.isEmpty());
        String id = sent.get(0);
        // Element 1 of what SENT keeps for the id is passed as the SMS code.
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(id, PhoneAuthProvider.SENT.get(id)[1]));
        // apply() updates the preferences in memory at once, so the caller can read them right
        // after.
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putBoolean("status", true).putString("name", name).putString("mobile", phone).apply();
    }

    /** MainActivity showing its Menu tab, as a user opens it. */
    public static org.robolectric.android.controller.ActivityController<MainActivity> menu() {
        org.robolectric.android.controller.ActivityController<MainActivity> start = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) start.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.page_5);
        // setSelectedItemId swaps in the tab's fragment by a transaction; running it now puts the
        // Menu rows in the view tree for findViewById.
        start.get().getSupportFragmentManager().executePendingTransactions();
        return start;
    }

    /** The intent that a tap on the row (view id) of MainActivity's Menu tab starts, as a user opens a screen. */
    public static Intent fromMenu(int rowId) {
        org.robolectric.android.controller.ActivityController<MainActivity> start = menu();
        MainActivity main = start.get();
        main.findViewById(rowId).performClick();
        // the opened screen covers MainActivity, which stops
        start.pause().stop();
        // Returns null when the row started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The texts (view id) of the list's items, laid out on a 480 px wide screen. */
    public static List<String> shown(RecyclerView list, int textId) {
        // Exactly 480 px wide and at most 5000 px tall: only the items that fit in that height
        // become children, so a longer list returns only its first ones.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Runs the main looper until the condition holds, e.g. until Retrofit's callback has landed. */
    public static void idleUntil(BooleanSupplier done) {
        // Polls every 20 ms against a 10 s wall-clock limit; a condition already true returns at
        // once. idle() runs only tasks due on the main looper, and the sleep leaves background
        // threads time to post theirs.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
