/*
 * A NoHttp RestRequest that turns the response body into an instance of clazz. parseResponse
 * decodes the bytes to text with the help of the headers. On empty text it throws a
 * NullPointerException instead of returning null; otherwise it logs the text and hands it to
 * GsonUtils.fromJson with clazz.
 */
package com.mitaro.greenroad.http;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.mitaro.greenroad.util.GsonUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class JsonRequest<T> extends RestRequest<T> {

    private Class<T> clazz;
    private Context context;
    public JsonRequest(Context context, String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
        this.context = context;
    }

    @Override
    public T parseResponse(Headers headers, byte[] bytes) throws Exception {
        String responseText = StringRequest.parseResponseString(headers, bytes);
        // TextUtils.isEmpty treats both null and zero-length text as empty.
        if(TextUtils.isEmpty(responseText)) {
            Logger.d(new NullPointerException().getMessage());
            throw new NullPointerException();
        }
        Logger.d(responseText);
        return GsonUtils.fromJson(responseText , clazz);

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
