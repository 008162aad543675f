package com.mitaro.greenroad.http;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * A typed callback that must handle the response; failures use the inherited default handling.
 */
public abstract class ResponseListener<T> extends BaseRequestListener<T>{
    public abstract void onResponse(Response<T> response);
}
