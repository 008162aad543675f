package com.mitaro.greenroad.app;

import com.jalnorex.zcommon.pub.ApplicationBase;
import com.mitaro.greenroad.manager.PhoneManager;

/**
 * The application: on zcommon's ApplicationBase, which loads the service table and holds the context that
 * zcommon, the guide and the book module reach statically. The last known position is kept here for the
 * screens that send it (longitude, latitude; 0 until a fix). It starts the phone manager that dials and calls.
 */
public class App extends ApplicationBase {
    private static App instance;
    public static double mlatitude;
    public static double mlongitude;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PhoneManager.init(this);
    }
}
