/*
 * Builds a Context-bound GET request that reports through a listener. The constructor seeds
 * appVersion from stored preferences. Either execute adds visitorToken if a token is stored,
 * merges params into the URL, logs it and passes this builder to RequestHelper, with a
 * ResponseListener typed by clazz or a StringResponseListener for raw text.
 */
package com.mitaro.greenroad.http;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.RequestMethod;

public class GetRequestBuilder extends RequestBuilder<GetRequestBuilder> {

    //get请求
    public GetRequestBuilder(Context context, String url) {
        this.url = url;
        this.context = context;

        this.params.put("appVersion", "android_" + PreferenceHelper.getInstance().getString("version_"));
    }

    public <T> void execute(Class<T> clazz, ResponseListener<T> listener) {
        method = RequestMethod.GET;

        // An empty or missing stored token means the visitorToken parameter is simply left out.
        String token = PreferenceHelper.getInstance().getString("token_");
        if(!TextUtils.isEmpty(token)) {
            this.params.put("visitorToken", token);
        }

        this.url = GreenRoadUtils.appendQueryParams(this.url, this.params);
        Logger.d(this.url);
        RequestHelper.sendRequest(this, clazz, listener);
    }

    public void execute(StringResponseListener listener){
        method = RequestMethod.GET;

        String token = PreferenceHelper.getInstance().getString("token_");
        if(!TextUtils.isEmpty(token)) {
            this.params.put("visitorToken", token);
        }
        this.url = GreenRoadUtils.appendQueryParams(this.url, this.params);
        Logger.d(this.url);
        RequestHelper.sendStringRequest(this, listener);
    }
}
