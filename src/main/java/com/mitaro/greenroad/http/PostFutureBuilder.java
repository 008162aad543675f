/*
 * Builds a POST request whose result arrives as a RequestFuture. The constructor seeds appVersion
 * and logs the URL. Either toFuture adds visitorToken when a token is stored, serializes the
 * params map to JSON as the body, logs it and passes this builder to RequestHelper for a typed or
 * String result.
 */
package com.mitaro.greenroad.http;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.mitaro.greenroad.http.future.RequestFuture;
import com.mitaro.greenroad.util.GsonUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.RequestMethod;

public class PostFutureBuilder extends RequestBuilder<PostFutureBuilder> {


    public <T> PostFutureBuilder(String url) {
        this.url = url;
        this.params.put("appVersion", "android_" + PreferenceHelper.getInstance().getString("version_"));
        Logger.d(url);
    }

    public <T> RequestFuture<T> toFuture(Class<T> clazz) {
        method = RequestMethod.POST;

        String token = PreferenceHelper.getInstance().getString("token_");
        if(!TextUtils.isEmpty(token)) {
            this.params.put("visitorToken", token);
        }
        // The body is rebuilt from params on each call, so every param added up to here, token
        // included, ends up in it.
        this.body = GsonUtils.toJson(this.params);
        Logger.d(this.body.toString());

        return RequestHelper.requestObservable(this, clazz);
    }

    public RequestFuture<String> toFuture(){
        method = RequestMethod.POST;

        String token = PreferenceHelper.getInstance().getString("token_");
        if(!TextUtils.isEmpty(token)) {
            this.params.put("visitorToken", token);
        }
        this.body = GsonUtils.toJson(this.params);
        Logger.d(this.body.toString());

        return RequestHelper.requestString(this);
    }
}
