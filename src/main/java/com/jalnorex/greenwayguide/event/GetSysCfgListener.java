/*
 * Callback interface that reports, as one boolean, whether loading the system configuration
 * succeeded.
 */
package com.jalnorex.greenwayguide.event;

public interface GetSysCfgListener{
    /**
     * 获取系统配置信息回调
     */
    void onGetCfgSucced(boolean isSucceed);
}
