package com.dorvivia.developer.free.music.online.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {

    public static final int TIME_CACHE_HOURS = 24;

    @Override
    public Response intercept(Chain chain) throws IOException {

        // The request is sent unchanged; only the response headers are altered.
        Response originalResponse = chain.proceed(chain.request());

        CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(TIME_CACHE_HOURS, TimeUnit.HOURS)
                .maxStale(TIME_CACHE_HOURS, TimeUnit.HOURS)
                .build();

        return originalResponse.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", cacheControl.toString())
                .build();
    }
}
