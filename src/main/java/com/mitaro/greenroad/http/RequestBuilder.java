/*
 * Holds the settings shared by all request builders and offers them as chainable setters. The type
 * parameter names the concrete builder, so each setter casts this to it and returns it, which
 * keeps the subclass's own execute or toFuture callable after chaining. Subclasses set url,
 * context, body and method, then pass the builder itself to RequestHelper.
 */
package com.mitaro.greenroad.http;

import android.content.Context;

import com.mitaro.greenroad.model.UploadFile;
import com.mitaro.greenroad.util.FileUtil2;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class  RequestBuilder<T extends RequestBuilder> {

    /**
     * Keys are Objects, but both addParam overloads use String keys; a repeated key replaces its
     * earlier value.
     */
    protected Map<Object, Object> params;
    protected  Object body;
    protected String url;
    protected Context context;
    protected int connectTimeout;
    protected int readTimeout;
    protected int retryCount;
    protected List<UploadFile> files;
    protected boolean allowCache = false;
    protected String tag;
    protected RequestMethod method;
    protected boolean keepAlive;
    protected boolean retryOnFailure;
    /**
     * Set only by PostRequestBuilder's URL-only constructor; it tells execute to serialize params
     * as the body.
     */
    protected boolean bodyFromParams;
    protected boolean showLoading;

    protected String requestId;
    protected String timestamp;
    protected CacheMode cacheMode;
    public RequestBuilder() {
        this.params = new HashMap<>();
        this.connectTimeout = 30 * 1000;
        this.readTimeout = 0;
        this.retryCount = 0;
        this.files = new ArrayList<>();
        this.requestId = FileUtil2.getPath();
        // This is the creation time in milliseconds as text; DownloadRequestBuilder's fileName
        // overwrites it.
        this.timestamp = String.valueOf(System.currentTimeMillis());
        this.keepAlive = true;
        this.retryOnFailure = false;
        this.bodyFromParams = false;
        this.cacheMode = CacheMode.DEFAULT;
    }
    /** Whether a loading dialog shows while the request runs. */
    public T showLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return (T)this;
    }

    public T setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return (T)this;
    }

    public T setTag(String tag) {
        this.tag = tag;
        return (T)this;
    }

    public T setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (T)this;
    }

    public T setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return (T)this;
    }

    public T setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return (T)this;
    }

    public T setRequestId(String requestId) {
        this.requestId = requestId;
        return (T)this;
    }

    public T setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return (T)this;
    }

    public T setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return (T)this;
    }

    public T setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
        return (T)this;
    }

    public T setFiles(List<UploadFile> files) {
        this.files = files;
        return (T)this;
    }

    public T addParam(String key, Object value) {
        this.params.put(key, value);
        return (T)this;
    }

    public T setMethod(RequestMethod method) {
        this.method = method;
        return (T)this;
    }
    /**
     * A String value picks this overload over the Object one; both store it the same way.
     */
    public T addParam(String key, String value) {
        this.params.put(key, value);
        return (T)this;
    }

    /**
     * This replaces the map and drops the appVersion entry the constructors put; execute and
     * toFuture still add visitorToken to the new map.
     */
    public T setParams(Map<Object, Object> params) {
        this.params = params;
        return (T)this;
    }

    public T setCacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return (T)this;
    }
}
