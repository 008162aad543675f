/* Stand-in for the Tencent X5 browser kernel (com.tencent.smtt), which cannot load here: it hands on to
 * android.webkit. */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
