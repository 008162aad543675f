package com.jalnorex.greenwayguide.event;

/**
 * 我的事
 */

public class MyEvent {

    /**
     * 拨打电话事件
     */
    public static class CallTel{
    }
}
