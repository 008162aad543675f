package com.jalnorex.greenwayguide.service;

/**
 * 定义服务回调
 *
 */

public interface OnPlayComplete
{
    /**
     * 播放完成之后，调用此方法
     */
    public void onComplete();
}
