/*
 * Builds a GET request whose result arrives as a RequestFuture rather than through a listener. The
 * constructor seeds appVersion from stored preferences. Either toFuture adds visitorToken when one
 * is stored, merges params into the URL, logs it and hands this builder to RequestHelper for a
 * typed or String result.
 */
package com.mitaro.greenroad.http;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.mitaro.greenroad.http.future.RequestFuture;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.RequestMethod;

public class GetFutureBuilder extends RequestBuilder<GetFutureBuilder> {

    //get请求
    public GetFutureBuilder(String url) {
        this.url = url;
        this.params.put("appVersion", "android_" + PreferenceHelper.getInstance().getString("version_"));
    }

    public <T> RequestFuture<T> toFuture(Class<T> clazz) {
        method = RequestMethod.GET;

        String token = PreferenceHelper.getInstance().getString("token_");
        if(!TextUtils.isEmpty(token)) {
            this.params.put("visitorToken", token);
        }

        // url itself is replaced, so a second toFuture on the same builder feeds the
        // already-extended URL to appendQueryParams again.
        this.url = GreenRoadUtils.appendQueryParams(this.url, this.params);
        Logger.d(this.url);
        return RequestHelper.requestObservable(this, clazz);
    }

    public RequestFuture<String> toFuture(){
        method = RequestMethod.GET;

        String token = PreferenceHelper.getInstance().getString("token_");
        if(!TextUtils.isEmpty(token)) {
            this.params.put("visitorToken", token);
        }
        this.url = GreenRoadUtils.appendQueryParams(this.url, this.params);
        Logger.d(this.url);
        return RequestHelper.requestString(this);
    }
}
