// Replacement for OkGo's request API, written from this app's callers: GET requests handed on to OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
