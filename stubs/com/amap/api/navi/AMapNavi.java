/* Stand-in for the AMap navigation SDK (com.amap.api.navi), whose routes come from AMap servers and whose guidance
 * follows the device: a route is the straight segment from start to end. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plans drive, walk and ride routes (the straight segments through the given points) and reports them to its
 * listeners on the main thread; an emulated navigation arrives at once, a GPS one waits for the device.
 */
public class AMapNavi {
    private static AMapNavi instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<Integer, AMapNaviPath>();
    private int selected = -1;
    private int nextId = 12;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
            instance.main.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(instance.listeners)) {
                        listener.onInitNaviSuccess();
                    }
                }
            });
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Ignores all five flags and always returns 10, whereas the AMap SDK derives the strategy code
     * from them.
     */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean hightSpeed, boolean multipleRoute) {
        return 10;
    }

    private boolean plan(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, float speed) {
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        if (from != null && !from.isEmpty()) {
            points.add(from.get(0));
        }
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        if (to == null || to.isEmpty() || points.isEmpty()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                        listener.onCalculateRouteFailure(3);
                    }
                }
            });
            return false;
        }
        points.add(to.get(0));
        final int id = nextId++;
        paths.clear();
        paths.put(id, new AMapNaviPath(points, speed));
        selected = id;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    listener.onCalculateRouteSuccess(new int[] {id});
                }
            }
        });
        return true;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return plan(from, to, wayPoints, 11f);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return plan(one(from), one(to), null, 1.2f);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return plan(one(from), one(to), null, 4f);
    }

    private static List<NaviLatLng> one(NaviLatLng point) {
        List<NaviLatLng> list = new ArrayList<NaviLatLng>();
        if (point != null) {
            list.add(point);
        }
        return list;
    }

    /**
     * Plans nothing and calls no listener; it only reports whether a route has been selected,
     * whereas the AMap SDK plans the route again.
     */
    public boolean reCalculateRoute(int strategy) {
        return selected >= 0;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public AMapNaviPath getNaviPath() {
        return paths.get(selected);
    }

    public boolean selectRouteId(int id) {
        if (paths.containsKey(id)) {
            selected = id;
            return true;
        }
        return false;
    }

    /**
     * Empty body: the speed is not kept, while the AMap SDK uses it to pace emulated navigation.
     */
    public void setEmulatorNaviSpeed(int speed) {
    }

    public boolean startNavi(final int type) {
        final AMapNaviPath path = paths.get(selected);
        if (path == null) {
            return false;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    listener.onStartNavi(type);
                    listener.onGetNavigationText(2, "开始导航，全程" + path.getAllLength() + "米");
                    if (type == NaviType.EMULATOR) {
                        listener.onArriveDestination();
                        listener.onEndEmulatorNavi();
                    }
                }
            }
        });
        return true;
    }

    /**
     * Does nothing here; in the AMap SDK it ends the running guidance.
     */
    public void stopNavi() {
    }

    public void destroy() {
        listeners.clear();
        paths.clear();
        instance = null;
    }
}
