package com.mitaro.greenroad.http;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadListener;

public class DownloadRequestBuilder extends RequestBuilder<DownloadRequestBuilder> {
    boolean overwrite;

    public DownloadRequestBuilder(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    /** The name of the file in the download folder (by default the builder's time). */
    public DownloadRequestBuilder fileName(String fileName) {
        this.timestamp = fileName;
        return this;
    }

    /** Whether a file of that name is replaced. */
    public DownloadRequestBuilder overwrite(boolean overwrite) {
        this.overwrite = overwrite;
        return this;
    }

    /**
     * Field values are passed as they are now, so setters must be called before start.
     */
    public void start(final DownloadListener listener) {
        RequestHelper.download(this, context, url, retryCount, requestId, timestamp, keepAlive, retryOnFailure, listener);
    }
}
