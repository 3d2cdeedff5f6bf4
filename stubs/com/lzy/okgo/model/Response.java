// Replacement for OkGo's request API, written from this app's callers: GET requests handed on to OkHttp.
package com.lzy.okgo.model;

public class Response<T> {
    private final T mBody;
    private final Throwable mException;

    public Response(T body, Throwable exception) {
        mBody = body;
        mException = exception;
    }

    public T body() {
        return mBody;
    }

    public Throwable getException() {
        return mException;
    }
}
