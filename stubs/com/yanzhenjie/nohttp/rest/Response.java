/* Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: only what the app calls; it hands on to OkHttp. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

/** The outcome of a request: the parsed result, or the exception that stopped it. */
public class Response<T> {
    private final Request<T> request;
    private final int code;
    private final Headers headers;
    private final T result;
    private final Exception exception;

    public Response(Request<T> request, int code, Headers headers, T result, Exception exception) {
        this.request = request;
        this.code = code;
        this.headers = headers;
        this.result = result;
        this.exception = exception;
    }

    public Request<T> request() {
        return request;
    }

    public int responseCode() {
        return code;
    }

    public Headers getHeaders() {
        return headers;
    }

    public T get() {
        return result;
    }

    public boolean isSucceed() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** The result as text, as callers that cut the JSON out of a page read it. */
    @Override
    public String toString() {
        return String.valueOf(result);
    }
}
