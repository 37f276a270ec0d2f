/*
 * Builds Retrofit clients with a Gson converter and returns APIInterface implementations from
 * them. Each method caches its own Retrofit in a static field on its first call, so a base URL
 * passed on later calls is logged but not used. The two caches let two different base URLs be
 * served side by side.
 */
package com.calvenix.bestmehndidesigns.util;

import android.util.Log;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class API {

    private static Retrofit retrofit = null;
    private static Retrofit retrofit1 = null;


    public static APIInterface getClient(String baseurl) {

        Log.i("baseURL",baseurl);

        if (retrofit == null) {
            retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(baseurl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }

        return retrofit.create(APIInterface.class);


    }

    public static APIInterface getClient1(String baseurl) {

        Log.i("baseURL",baseurl);

        if (retrofit1 == null) {
            retrofit1 = new retrofit2.Retrofit.Builder()
                    .baseUrl(baseurl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }

        return retrofit1.create(APIInterface.class);


    }

}
