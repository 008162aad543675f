/* Stand-in for zhy okhttputils (com.zhy.http.okhttp), which no registry serves: only what the app calls. */
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/** Hands on the reply body as a string. */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
