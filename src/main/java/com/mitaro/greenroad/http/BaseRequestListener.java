/*
 * Default failure handling for typed request callbacks: onFailed logs the response's exception
 * message and, only while the app is in the foreground, shows a short network-timeout toast.
 */
package com.mitaro.greenroad.http;

import android.widget.Toast;

import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.LogUtils2;
import com.yanzhenjie.nohttp.rest.Response;

public abstract class BaseRequestListener<T> extends RequestListener{
    public void onFailed(int what, Response<T> response) {
        LogUtils2.logError("BaseRequestListener------onErrer----" + response.getException().getMessage());
        if (GreenRoadUtils.isAppInForeground(App.getInstance())){
            Toast.makeText(App.getInstance(), "网络链接超时，请重试", Toast.LENGTH_SHORT).show();
        }
    }

}
