package com.mitaro.greenroad.http;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadListener;

public class DownloadRequestBuilder extends RequestBuilder<DownloadRequestBuilder> {
    public DownloadRequestBuilder(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    /**
     * Field values are passed as they are now, so setters must be called before start.
     */
    public void start(final DownloadListener listener) {
        RequestHelper.download(this, context, url, retryCount, requestId, timestamp, keepAlive, retryOnFailure, listener);
    }
}
