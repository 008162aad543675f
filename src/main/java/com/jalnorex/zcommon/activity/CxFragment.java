package com.jalnorex.zcommon.activity;

import android.support.annotation.Nullable;

/**
 * 异步回调方法
 */

public interface CxFragment {
    /**
     * @param methodName  具体的方法名
     * @param url         异步调用路径
     * @param paramsJson  异步调用 参数
     */
    void doAsyncTask(String methodName, String url, @Nullable String paramsJson);

    /**
     * 异步回调所有方法
     */
    void doCallBack(String resvicerName, Object[] params);
}
