/*
 * Stand-in for AndroidVideoCache's com.danikula.videocache.HttpProxyCacheServer (not served by the registry):
 * only the members the app calls. No local caching proxy runs: the URL is handed back as it is, so it plays straight.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
