/*
 * Runs RxJava observables through one lazily created instance. Each call either subscribes with
 * the work on the io scheduler and results on the Android main thread, or subscribes without
 * changing threads.
 */
package com.mitaro.greenroad.net2;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpManager {

    private HttpManager() {

    }

    /**
     * The holder class is initialised only on the first getInstance call, so the instance is
     * created lazily and JVM class initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private final static HttpManager instance = new HttpManager();
    }

    public static HttpManager getInstance() {
        return InstanceHolder.instance;
    }

    public <T> Subscription request(Observable<T> observable, Subscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public <T> Subscription subscribeDirect(Observable<T> observable, Subscriber<T> subscriber) {
        return observable.subscribe(subscriber);
    }

}
