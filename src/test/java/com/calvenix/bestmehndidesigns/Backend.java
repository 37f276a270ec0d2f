package com.calvenix.bestmehndidesigns;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvenix.bestmehndidesigns.util.utility;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The host's side of a run: the stand-in backend on a free port, and the app's hosts pointed at it. */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            // Retrofit delivers its callbacks on the main looper only on "Dalvik", as on a device
            System.setProperty("java.vm.name", "Dalvik");
            try {
                server = new StubServer(0, new File("stubs"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        utility.BASE_URL = server.url() + "apps/main/";
        utility.ADMIN_URL = server.url() + "admin/";
        return server;
    }

    /** Runs the main looper until the condition holds, e.g. until Retrofit's callback has landed. */
    public static void idleUntil(BooleanSupplier done) {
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
