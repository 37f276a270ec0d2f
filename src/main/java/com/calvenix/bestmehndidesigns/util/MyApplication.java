package com.calvenix.bestmehndidesigns.util;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class MyApplication extends Application {
    private HttpProxyCacheServer proxy;

    // the video cache proxy the reels stream through, made on first use
    public static HttpProxyCacheServer getProxy(Context context) {
        // The application object must be a MyApplication, otherwise this cast throws; the proxy is
        // kept once per process.
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = new HttpProxyCacheServer(app)) : app.proxy;
    }
}
