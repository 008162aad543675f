/*
 * Sends each HTTP log line from LoggingInterceptor to LogUtils.i, prefixed with "http : ".
 */
package com.obranix.bluebook.net.support;

import com.obranix.bluebook.utils.LogUtils;

/**
 * LoggingInterceptor 的日志输出
 */
public class Logger implements LoggingInterceptor.Logger {
    @Override
    public void log(String message) {// 重写log方法
        LogUtils.i("http : " + message);// 打印log
    }
}
