/*
 * Callback that receives every stored recognition result, keyed by sn, together with the latest
 * text.
 */
package com.jalnorex.greenwayguide.domain.listener;

import java.util.HashMap;

/**
 * 描述：语音识别结果回调
 */
public interface SpeechRecognizerInterceptListener {
    void onSucess(HashMap<String, Object> mapResult, String resultStr);
}
