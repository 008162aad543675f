package com.mitaro.greenroad.http.future;

import rx.Observable;

/** A request that runs when it is subscribed to, and gives its answer once. */
public class RequestFuture<T> extends Observable<T> {

    public RequestFuture(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }
}
