package com.mitaro.greenroad.http;

import com.mitaro.greenroad.util.GsonUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Map;

import rx.Observable;

/** A POST of an object, as JSON or, with files, as a form of its fields; its answer is observed. */
public class ApiRequest extends RequestBuilder<ApiRequest> {

    public <T> ApiRequest(String url, T body) {
        this.url = url;
        this.method = RequestMethod.POST;
        this.body = GsonUtils.toJson(body);
        if (body instanceof Map) {
            this.params.putAll((Map<?, ?>) body);
        }
    }

    public <T> Observable<T> observe(Class<T> clazz) {
        return RequestHelper.requestObservable(this, clazz);
    }
}
