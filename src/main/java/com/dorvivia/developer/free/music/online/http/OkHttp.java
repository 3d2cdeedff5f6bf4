/*
 * Lazily builds one shared OkHttpClient with 15-second timeouts, a 10 MB disk cache and
 * NetworkInterceptor, and offers async and blocking GETs plus helpers that classify failures.
 * sHttpCacheFile, sPkgName and sSHA1 must be set before the first getInstance call, because the
 * client is built on that access and connect reads the package fields on each request.
 */
package com.dorvivia.developer.free.music.online.http;

import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp {

    public static boolean allKeyQuotaLimited() {

        // True once the shared error counter reaches one less than the number of keys; with 4
        // keys, 3 errors count as all limited.
        return YoutubeApi.sErrorTimes >= YoutubeApi.API_KEYS.length - 1;
    }

    public static final String CANCEL_EXCEPTION = "Canceled";
    public static final String SOCKET_CLOSED = "Socket closed";
    public static final String RESET_STREAM = "stream was reset: CANCEL";

    public static boolean isNetworkProblem(Exception exception) {

        // An empty message, or any message other than the three exact cancellation texts, counts
        // as a network problem.
        return TextUtils.isEmpty(exception.getMessage()) || !(exception.getMessage()
                .equals(CANCEL_EXCEPTION) || exception.getMessage()
                .equals(SOCKET_CLOSED) || exception.getMessage()
                .equals(RESET_STREAM));
    }

    public static boolean isQuotaLimited(int code) {

        boolean isErrorCode = (code == 403 || code == 429);

        // Any status other than 403 or 429 resets the shared error counter, so this check has a
        // side effect even on success.
        if (!isErrorCode) {

            YoutubeApi.sErrorTimes = 0;
        }

        return isErrorCode;
    }


    public static File sHttpCacheFile = null;
    public static String sPkgName;
    public static String sSHA1;

    private OkHttp() {

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
        builder.addNetworkInterceptor(new NetworkInterceptor());
        builder.cache(new Cache(sHttpCacheFile, 10 * 1024 * 1024));

        mHttpClient = builder.build();
    }

    /**
     * The JVM initialises this holder on first access, giving one lazily built instance.
     */
    public static class OkHttpHolder {
        public static final OkHttp instance = new OkHttp();
    }

    public static OkHttp getInstance() {
        return OkHttpHolder.instance;
    }

    public static final int TIME_OUT_SECONDS = 15;
    public OkHttpClient mHttpClient;

    public Call connect(String url, Callback callback) {

        Request request = new Request.Builder().url(url)
                .addHeader("X-Android-Package", sPkgName)
                .addHeader("X-Android-Cert", sSHA1)
                .build();

        Call call = mHttpClient.newCall(request);

        // Runs on the dispatcher's threads; the returned Call lets the caller cancel it.
        call.enqueue(callback);

        return call;
    }

    public Response execute(String url) throws Exception {

        Request request = new Request.Builder().url(url).build();

        Call call = mHttpClient.newCall(request);

        return call.execute();

    }

    public void cancelAll() {

        mHttpClient.dispatcher()
                .cancelAll();
    }
}
