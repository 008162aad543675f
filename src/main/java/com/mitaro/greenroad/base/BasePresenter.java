package com.mitaro.greenroad.base;

import android.content.Context;

import f.h_2;
import f.n;
import f.o;

/**
 * Base presenter that keeps references to its view and context.
 */
public class BasePresenter<V> {
    protected o subscription;
    public V view;
    public Context context;


    public void attachView(V view,Context context) {
        this.view = view;
        this.context=context;
    }

    /**
     * Only the stored subscription is cancelled. view and context stay set.
     */
    public void detachView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * The returned subscription is not stored. Assign it to subscription if detachView should
     * cancel it.
     */
    public <T> o subscribe(h_2<T> observable, n<T> subscriber) {
        return  observable.d(f.i.c_2.e())
                .a(f.a.b.a_2.a())
                .b(subscriber);
    }


}
