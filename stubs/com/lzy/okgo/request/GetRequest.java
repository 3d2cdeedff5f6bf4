// Replacement for OkGo's request API, written from this app's callers: GET requests handed on to OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String mUrl;

    public GetRequest(String url) {
        mUrl = url;
    }

    /** Runs the request on OkHttp's threads; the callback hears the result on the main thread. */
    public void execute(final Callback<T> callback) {
        OkGo.CLIENT.newCall(new Request.Builder().url(mUrl).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(new Response<T>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    // 404 and server errors count as failures; every other status is converted.
                    if (response.code() == 404 || response.code() >= 500) {
                        throw new IOException("HTTP " + response.code());
                    }
                    result = new Response<>(callback.convertResponse(response), null);
                } catch (Throwable e) {
                    result = new Response<>(null, e);
                } finally {
                    response.close();
                }
                final Response<T> delivered = result;
                MAIN.post(() -> {
                    if (delivered.getException() == null) {
                        callback.onSuccess(delivered);
                    } else {
                        callback.onError(delivered);
                    }
                });
            }
        });
    }
}
