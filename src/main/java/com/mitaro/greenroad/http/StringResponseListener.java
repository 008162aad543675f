package com.mitaro.greenroad.http;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * The ResponseListener counterpart for raw String responses, with the same inherited failure
 * handling.
 */
public abstract class StringResponseListener extends BaseRequestListener<String>{
    public abstract void onResponse(Response<String> response);

}
