/*
 * Single navigation listener that passes each guidance text from the navigation callbacks to the
 * shared speech manager, which speaks it. It keeps the application context, so it does not hold on
 * to the activity that first asked for it. init prepares the synthesizer and stop silences it.
 * destroy also clears the singleton, so the next getInstance builds a new one.
 */
package com.mitaro.greenroad.util;

import android.content.Context;

import com.amap.api.navi.AMapNaviListener;
import com.jalnorex.greenwayguide.domain.manager.map.SpeechManager;

/** Speaks the navigation's guidance texts (and any text it is given) through the speech synthesizer. */
public class NaviTracker implements AMapNaviListener {
    private static NaviTracker instance;
    private final Context context;

    private NaviTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NaviTracker getInstance(Context context) {
        if (instance == null) {
            instance = new NaviTracker(context);
        }
        return instance;
    }

    public void init() {
        SpeechManager.getInstance().getSpeechSynthesizer(context);
    }

    public void speak(String text) {
        SpeechManager.getInstance().startSpeaking(context, text, 0);
    }

    public void stop() {
        SpeechManager.getInstance().getSpeechSynthesizer(context).stopSpeaking();
    }

    public void destroy() {
        stop();
        instance = null;
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        speak(text);
    }
}
