/*
 * Static factories for Context-free requests: future-returning GET and POST builders, and an
 * ApiRequest built from a URL and body.
 */
package com.mitaro.greenroad.http;

public class FutureRequestFactory {

    public static <T> PostFutureBuilder newPostFuture(String url) {
        return new PostFutureBuilder(url);
    }

    public static GetFutureBuilder newGetFuture(String url) {
        return new GetFutureBuilder(url);
    }

    public static <T> ApiRequest newObjectFuture(String url, T body) {
        return new ApiRequest(url, body);
    }
}
