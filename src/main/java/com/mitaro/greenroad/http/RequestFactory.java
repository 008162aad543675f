/*
 * Static entry points for Context-bound builders: POST with an object serialized as its body, POST
 * whose body is built from params, GET, download, and a FormRequestBuilder built from a body.
 */
package com.mitaro.greenroad.http;

import android.content.Context;

public class RequestFactory {

    public static <T> PostRequestBuilder newPostWithBody(Context context, String url, T body) {
        return new PostRequestBuilder(context, url, body);
    }

    /**
     * Use addParam on the result; its params become the JSON body at execute time.
     */
    public static <T> PostRequestBuilder newPost(Context context, String url) {
        return new PostRequestBuilder(context, url);
    }

    public static GetRequestBuilder newGet(Context context, String url) {
        return new GetRequestBuilder(context, url);
    }

    public static DownloadRequestBuilder newDownload(Context context, String url) {
        return new DownloadRequestBuilder(context, url);
    }

    /**
     * Returns a FormRequestBuilder built from body.
     */
    public static <T> FormRequestBuilder newPut(Context context, String url, T body) {
        return new FormRequestBuilder(context, url, body);
    }
}
