/* Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: only what the app calls; it hands on to OkHttp. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.Map;

/** What is sent (URL, method, params or body, files, headers, timeouts) and how the reply bytes become T. */
public interface Request<T> {
    String url();

    RequestMethod getRequestMethod();

    Map<String, String> getParams();

    Map<String, File> getFiles();

    Map<String, String> getHeaders();

    String getDefineRequestBody();

    int getConnectTimeout();

    int getReadTimeout();

    int getRetryCount();

    void onPreExecute();

    T parseResponse(Headers headers, byte[] body) throws Exception;
}
