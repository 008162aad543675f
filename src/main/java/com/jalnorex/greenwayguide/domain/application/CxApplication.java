/*
 * Stores the single Application instance in a static field on creation, initialises MapUtils with
 * it, and starts location tracking through a new LocationManager.
 */
package com.jalnorex.greenwayguide.domain.application;

import android.app.Application;

import com.jalnorex.greenwayguide.domain.manager.map.LocationManager;
import com.jalnorex.greenwayguide.domain.util.MapUtils;

public class CxApplication extends Application{
    private static CxApplication application;
    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this assignment runs.
        application = this;
        MapUtils.init(this);
        new LocationManager(application).startLocation();
    }

    public static CxApplication getInstance(){
        return application;
    }
}
