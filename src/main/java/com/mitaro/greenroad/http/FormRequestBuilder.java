package com.mitaro.greenroad.http;

import android.content.Context;

import com.mitaro.greenroad.util.GsonUtils;
import com.yanzhenjie.nohttp.RequestMethod;

/** A PUT of an object as JSON or, with files, as a form. */
public class FormRequestBuilder extends RequestBuilder<FormRequestBuilder> {

    public <T> FormRequestBuilder(Context context, String url, T body) {
        this.context = context;
        this.url = url;
        this.method = RequestMethod.PUT;
        this.body = body == null ? null : GsonUtils.toJson(body);
    }

    public void send(StringResponseListener listener) {
        RequestHelper.sendStringRequest(this, listener);
    }
}
