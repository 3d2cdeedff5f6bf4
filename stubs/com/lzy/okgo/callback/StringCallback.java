// Replacement for OkGo's request API, written from this app's callers: GET requests handed on to OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback implements Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }

    @Override
    public void onError(Response<String> response) {
    }
}
