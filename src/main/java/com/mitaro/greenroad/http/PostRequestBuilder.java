/*
 * Builds a Context-bound POST request that reports through a listener, in one of two modes. Given
 * an object, the constructor serializes it to JSON once as the body, and no appVersion or
 * visitorToken is added to it. Given only a URL, bodyFromParams is set and appVersion seeded; each
 * execute then adds visitorToken if stored and serializes params as the body. Both execute
 * overloads set POST before passing this builder to RequestHelper.
 */
package com.mitaro.greenroad.http;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.mitaro.greenroad.util.GsonUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.RequestMethod;

public class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {

    public <T> PostRequestBuilder(Context context, String url, T object) {
        this.url = url;
        this.context = context;
        this.body = GsonUtils.toJson(object);
        Logger.d(this.body.toString());
    }

    public <T> PostRequestBuilder(Context context,String url) {
        this.url = url;
        this.context = context;
        this.bodyFromParams = true;
        this.params.put("appVersion", "android_" + PreferenceHelper.getInstance().getString("version_"));
    }

    public <T> void execute(Class<T> clazz, ResponseListener<T> listener) {
        // This block is skipped in object mode, whose body was already fixed by the constructor.
        if(this.bodyFromParams) {
            String token = PreferenceHelper.getInstance().getString("token_");
            if(!TextUtils.isEmpty(token)) {
                this.params.put("visitorToken", token);
            }
            this.body = GsonUtils.toJson(this.params);
            Logger.d(this.url);
            Logger.d(this.body.toString());
        }

        method = RequestMethod.POST;

        RequestHelper.sendRequest(this, clazz, listener);
    }

    public void execute(StringResponseListener listener) {
        if(this.bodyFromParams){
            String token = PreferenceHelper.getInstance().getString("token_");
            if(!TextUtils.isEmpty(token)) {
                this.params.put("visitorToken", token);
            }
            this.body = GsonUtils.toJson(this.params);
            Logger.d(this.url);
            Logger.d(this.body.toString());
        }

        method = RequestMethod.POST;
        RequestHelper.sendStringRequest(this, listener);
    }
}
