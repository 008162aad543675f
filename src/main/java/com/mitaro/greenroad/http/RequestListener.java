/*
 * No-op lifecycle callbacks keyed by the request's what id; subclasses override only those they
 * need.
 */
package com.mitaro.greenroad.http;

public abstract class RequestListener {
    public void onStart(int what) {
    }

    public void onException(int what, Exception exception) {
    }

    public void onFinish(int what) {
    }

    public void onCancel(int what) {
    }

    public void onProgress(int what, int progress) {
    }
}
