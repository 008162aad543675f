/*
 * Requests sent here share one request queue, or one download queue, both made once when the class
 * loads. The listener methods queue a request and hand its events to a Forward, which closes any
 * loading dialog at finish. The future methods instead return a RequestFuture that sends
 * synchronously only when subscribed. Both paths first pass through prepare, which sets the
 * timeouts and chooses between a form with files and a JSON body.
 */
package com.mitaro.greenroad.http;

import android.app.Activity;
import android.content.Context;

import com.mitaro.greenroad.http.future.RequestFuture;
import com.mitaro.greenroad.model.UploadFile;
import com.mitaro.greenroad.widget.LoadingDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends what a request builder holds through NoHttp: its address and method, its JSON body, its form
 * fields and files, its timeouts. The answers come to a listener on the main thread, or to the subscriber
 * of a future.
 */
public class RequestHelper {
    private static final RequestQueue queue = NoHttp.newRequestQueue();
    private static final DownloadQueue downloadQueue = NoHttp.newDownloadQueue();

    public static <T> void sendRequest(RequestBuilder builder, Class<T> clazz, final ResponseListener<T> listener) {
        // Every request is queued with what set to 0, so listeners cannot tell requests apart by
        // that number. loading(builder) runs while the call is built, so the dialog is up before
        // the request starts.
        queue.add(0, prepare(builder, new JsonRequest<T>(builder.context, builder.url, builder.method, clazz)),
                new Forward<T>(listener, loading(builder)) {
                    @Override
                    public void onSucceed(int what, Response<T> response) {
                        // Any successful HTTP answer reaches onResponse, even one carrying a
                        // server error code, which is why callers such as ParkingLotOrderFragment
                        // check getCode().
                        listener.onResponse(response);
                    }
                });
    }

    public static void sendStringRequest(RequestBuilder builder, final StringResponseListener listener) {
        queue.add(0, prepare(builder, new StringRequest(builder.url, builder.method)),
                new Forward<String>(listener, loading(builder)) {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        listener.onResponse(response);
                    }
                });
    }

    public static <T> RequestFuture<T> requestObservable(RequestBuilder builder, Class<T> clazz) {
        // This path shows no loading dialog and takes no listener: the request is only prepared
        // here, and it is sent each time the returned future is subscribed to.
        return future(prepare(builder, new JsonRequest<T>(builder.context, builder.url, builder.method, clazz)));
    }

    public static RequestFuture<String> requestString(RequestBuilder builder) {
        return future(prepare(builder, new StringRequest(builder.url, builder.method)));
    }

    /** Downloads the address into the builder's folder (its request id) under its file name (by default its time). */
    public static void download(RequestBuilder builder, Context context, String url, int retryCount, String requestId, String timestamp,
            boolean keepAlive, boolean retryOnFailure, DownloadListener listener) {
        // builder must be a DownloadRequestBuilder, or the cast throws.
        downloadQueue.add(0, new DownloadRequest(url, requestId, timestamp, ((DownloadRequestBuilder) builder).overwrite), listener);
    }

    /** Hands a request's start, failure and finish on to its listener, closing the loading dialog at the end. */
    private abstract static class Forward<T> implements OnResponseListener<T> {
        private final BaseRequestListener<T> listener;
        private final LoadingDialog loading;

        Forward(BaseRequestListener<T> listener, LoadingDialog loading) {
            this.listener = listener;
            this.loading = loading;
        }

        @Override
        public void onStart(int what) {
            listener.onStart(what);
        }

        @Override
        public void onFailed(int what, Response<T> response) {
            // Failures go straight on; the dialog is closed in onFinish, which follows both
            // success and failure.
            listener.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            if (loading != null) {
                loading.dismiss();
            }
            listener.onFinish(what);
        }
    }

    /** The loading dialog, shown when the builder asks for one and its context is a screen. */
    private static LoadingDialog loading(RequestBuilder builder) {
        // A dialog needs an Activity window, so an application context or a null one gets no
        // dialog even when showLoading is set.
        if (!builder.showLoading || !(builder.context instanceof Activity)) {
            return null;
        }
        LoadingDialog dialog = new LoadingDialog(builder.context);
        dialog.show();
        return dialog;
    }

    private static <T> RequestFuture<T> future(final RestRequest<T> request) {
        return new RequestFuture<T>(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // startRequestSync blocks the subscribing thread, so subscribing on the main
                // thread would freeze the screen until the answer comes.
                Response<T> response = NoHttp.startRequestSync(request);
                if (response.isSucceed()) {
                    subscriber.onNext(response.get());
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(response.getException());
                }
            }
        });
    }

    private static <T extends RestRequest<?>> T prepare(RequestBuilder builder, T request) {
        // The connect timeout is always set, even when 0. The read timeout is set only when
        // positive; otherwise the request keeps its own default.
        request.setConnectTimeout(builder.connectTimeout);
        if (builder.readTimeout > 0) {
            request.setReadTimeout(builder.readTimeout);
        }
        // With files, the request becomes a form: each param is turned into text with
        // String.valueOf, and the JSON body is not sent. Without files, only the body is sent, so
        // params then never reach the server from here.
        if (builder.files != null && !builder.files.isEmpty()) {
            for (Object entry : builder.params.entrySet()) {
                Map.Entry<?, ?> param = (Map.Entry<?, ?>) entry;
                request.add(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
            }
            for (Object file : builder.files) {
                // Each entry of files must be an UploadFile, or the cast throws.
                request.add(((UploadFile) file).getKey(), ((UploadFile) file).getFile());
            }
        } else if (builder.body != null) {
            request.setDefineRequestBodyForJson(String.valueOf(builder.body));
        }
        return request;
    }
}
