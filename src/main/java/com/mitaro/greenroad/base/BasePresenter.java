/*
 * Keeps the attached view and context, and subscribes observables so their work runs on the io
 * scheduler and results arrive on the Android main thread.
 */
package com.mitaro.greenroad.base;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Base presenter that keeps references to its view and context.
 */
public class BasePresenter<V> {
    protected Subscription subscription;
    public V view;
    public Context context;


    public void attachView(V view,Context context) {
        this.view = view;
        this.context=context;
    }

    public void detachView() {
        // Cancels only the subscription field, when it is set; view and context stay attached.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public <T> Subscription subscribe(Observable<T> observable, Subscriber<T> subscriber) {
        return  observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


}
