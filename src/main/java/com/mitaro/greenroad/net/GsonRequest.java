/*
 * Turns a NoHttp response body into an object of a caller-given class. The body is decoded to text
 * using the response headers, logged, and then parsed by Gson into clazz.
 */
package com.mitaro.greenroad.net;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class GsonRequest<T> extends RestRequest<T> {

    private Class<T> clazz;

    public GsonRequest(String url) {
        super(url);
    }

    public GsonRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    /**
     * Only this constructor sets clazz, the Gson target type that parseResponse needs; the other
     * two constructors leave it unset.
     */
    public GsonRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    public T parseResponse(Headers headers, byte[] responseBody) throws Exception {

        String data = StringRequest.parseResponseString(headers, responseBody);
        Logger.d("-------ArrayRequest  data-----" + data, new Object[0]);
        return new Gson().fromJson(data, clazz);
    }
}
