/*
 * Wraps NoHttp GET requests as RxJava Observables behind one shared instance. requestJson and
 * requestWithTimeout fill in default values and defer to requestWithRetry, which builds a new
 * GsonRequest for each subscription; requestString does the same with a plain string request. Each
 * subscription runs its request synchronously on the subscribing thread and emits either the
 * parsed body or the request's exception. The generic request method hands off to RequestHelper
 * instead.
 */
package com.mitaro.greenroad.net;

import com.mitaro.greenroad.http.RequestBuilder;
import com.mitaro.greenroad.http.RequestHelper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import rx.Observable;
import rx.Subscriber;

public class HttpClient<T> {

    /**
     * Returns the holder's instance as a raw type. The holder class is loaded, and the instance
     * built, only on the first call.
     */
    public static HttpClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    private HttpClient() {

    }

    /**
     * Nothing is sent until something subscribes. Each subscription sends its own request, because
     * the request object is made inside doRequest. timeout goes to setConnectTimeout and
     * retryCount goes to setRetryCount.
     */
    public Observable<T> requestWithRetry(final String url, final Class<T> clazz, final int timeout, final int retryCount) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                doRequest((Subscriber) subscriber);
            }

            public void doRequest(Subscriber<? super T> subscriber) {
                try {
                    GsonRequest<T> request = new GsonRequest<>(url, RequestMethod.GET, clazz);

                    request.setConnectTimeout(timeout);
                    request.setRetryCount(retryCount);

                    // Blocks the subscribing thread until NoHttp returns. A failed response
                    // carries its own exception, which is passed to onError.
                    Response<T> response = NoHttp.startRequestSync(request);

                    if (response.isSucceed()) {
                        subscriber.onNext(response.get());
                    } else {
                        subscriber.onError(response.getException());
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    public Observable<T> requestWithTimeout(String url,Class<T> clazz,int timeout){
        return requestWithRetry(url,clazz,timeout,0);
    }

    public Observable<T> requestJson(String url, Class<T> clazz) {
        // 30 * 1000 gives a connect timeout of 30000 milliseconds, with a retry count of 0.
        return requestWithRetry(url, clazz, 30 * 1000, 0);
    }

    public Observable<String> requestString(final String url) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                doRequest((Subscriber) subscriber);
            }

            public void doRequest(Subscriber<? super String> subscriber) {
                try {
                    Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
                    Response<String> response = NoHttp.startRequestSync(request);
                    if (response.isSucceed()) {
                        subscriber.onNext(response.get());
                    } else {
                        subscriber.onError(response.getException());
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The method's own T hides the class's T, so the result type follows clazz and not the type
     * this instance was created with.
     */
    public <T> Observable<T> request(RequestBuilder builder, Class<T> clazz) {
        return RequestHelper.requestObservable(builder, clazz);
    }
}
