/* Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: only what the app calls; it hands on to OkHttp. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RestRequest<T> implements Request<T> {
    private final String url;
    private final RequestMethod method;
    private int retryCount;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, File> files = new LinkedHashMap<String, File>();
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private String body;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;

    public RestRequest(String url) {
        this(url, RequestMethod.GET);
    }

    public RestRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /**
     * A repeated key replaces the earlier value here, whereas NoHttp keeps every value added under
     * one key.
     */
    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, File file) {
        files.put(key, file);
    }

    /**
     * A repeated header name likewise keeps only the last value, unlike NoHttp, whose addHeader
     * adds to the values already there.
     */
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /** The body is this JSON text instead of the params. */
    public void setDefineRequestBodyForJson(String json) {
        body = json;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return method;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        return files;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getDefineRequestBody() {
        return body;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public void onPreExecute() {
    }
}
