/*
 * Gathers static helpers used across the app: network checks, HTML parsing across SDK versions,
 * keyboard hiding, screen size lookup and a single-pixel colour sample. It also holds endpoint
 * base URLs, upload path prefixes, an app id and several static lists that any class can read or
 * replace, so they act as process-wide shared state. setContentView ties some of these together by
 * sending appid, an item id and a mode to BASE_URL in the background.
 */
package com.calvenix.bestmehndidesigns.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.util.Item.LyricsItem;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class utility {

    /**
     * Checks only that the system reports a connected active network, not that any host answers. A
     * missing service or any other exception yields false.
     */
    public static boolean isInternetAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Performs a blocking DNS lookup. A lookup that throws gives false; otherwise it returns true.
     */
    public static boolean isInternetAvailable1() {
        try {
            InetAddress ipAddr = InetAddress.getByName("wwww.google.com");
            Log.i("ipppp", "" + ipAddr.equals(""));
            return !ipAddr.equals("");
        } catch (Exception e) {

            return false;

        }}

    public static String BASE_URL="https://www.app-backend.example/apps/main/";
    public static String BASE_URL1="https://www.app-backend.example";
    public static String ADMIN_URL="https://backend.example/admin/";
    // YouTube thumbnails (img.youtube.com/vi/<id>/...); the tests point it at the stub server
    public static String YT_IMG_URL="https://img.youtube.com/vi/";
    // Razorpay's REST API (orders, plans, subscriptions); the tests point it at the stub server
    public static String RAZORPAY_URL="https://api.razorpay.com/v1/";
    // the fixed host of DonateCDetails' document images; the tests point it at the stub server
    public static String DOC_IMG_URL="http://203.0.113.10/APP/krishna/";
    // the media host of the virtual temple's aartis; the tests point it at the stub server
    public static String MEDIA_URL="https://media.example/";
    // Open-Meteo's forecast API (WeatherActivity, no key); the tests point it at the stub server
    public static String WEATHER_URL="https://api.open-meteo.com/";
    /**
     * These lists start empty, last as long as the process and are visible to every class that
     * uses utility.
     */
    public static List<Home_Data.singervideos> categoryBvh=new ArrayList<>();
    public static List<LyricsItem.Lyrics> categoryBlhn=new ArrayList<>();
    public static List<StatusDataItem.Festival> categoryImh=new ArrayList<>();
    public static List<WallpaperDataItem.Festival> categoryWah=new ArrayList<>();

    public static List<ReelsDataItem.VideoStatus> categorySvh=new ArrayList<>();
    public static List<BlogItem.lyricstext> categoryBlh=new ArrayList<>();

    public static List<VideoDataItem.VideoBhajan> categoryYvh=new ArrayList<>();
    public static List<File> categoryfh=new ArrayList<>();
    /**
     * The app id sent with each action request from setContentView.
     */
    public static int appid=1;
    /**
     * From API 24 the flags overload is used in legacy mode. Earlier versions fall back to the
     * single-argument call.
     */
    public static Spanned fromHtml(String htmland) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmland, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmland);
        }
    }
    /**
     * Does nothing for non-Activity contexts. When no view has focus, it falls back to the decor
     * view so there is still a window token to hide the keyboard from.
     */
    public static void hideKeyboard(Context mcontext) {
        InputMethodManager inputManager =  (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mcontext instanceof Activity) {
            View view = ((Activity) mcontext).getCurrentFocus();
            if (view == null) view = ((Activity) mcontext).getWindow().getDecorView();
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Returns width and height together as {x, y}; for example, a 1080x1920 screen gives {1080,
     * 1920}.
     */
    public static int[] getScreenWidth(Context mcontext){
        WindowManager windowManager = (WindowManager)mcontext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getSize is tried first. If the platform lacks it, the NoSuchMethodError is caught and
        // the older getWidth and getHeight are used.
        try {
            display.getSize(size);
        }catch (NoSuchMethodError ignore){
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
    return  new int[] {size.x,size.y};
    }
    /**
     * Reads only the top-left pixel of a 250x250 scaled copy instead of averaging the image. It
     * then recycles that copy, so only the returned ARGB int remains.
     */
    public static int getDominantColor(Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 250, 250, true);
        final int color = newBitmap.getPixel(0, 0);
        newBitmap.recycle();
        return color;
    }

    /**
     * Relative upload paths ending in a slash, so a file name can be appended directly.
     */
    public static String wall="uploads/wallpapers/";
    public static String wall_thumbs="uploads/wallpapers/thumbs/";

    // Reports a view action for the given item; the response is ignored.
    public static void setContentView(String id,String mode){
        // A client for BASE_URL is requested again on every call.
        APIInterface api = API.getClient(BASE_URL);
        Call<ConnectWithUsApi> call = api.setContentView("actionCount",appid,id,mode);
        // The method returns before the request completes, and failures are dropped just as
        // silently as responses.
        call.enqueue(new Callback<ConnectWithUsApi>() {
            @Override
            public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {

            }

            @Override
            public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {

            }
        });
    }
}
