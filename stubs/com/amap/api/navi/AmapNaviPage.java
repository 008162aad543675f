/* Stand-in for the AMap navigation SDK (com.amap.api.navi), whose routes come from AMap servers and whose guidance
 * follows the device: a route is the straight segment from start to end. */
package com.amap.api.navi;

import android.content.Context;

/** AMap's own route-and-guide screen: it reports the route between the params' start and end to the callback. */
public class AmapNaviPage {
    private static final AmapNaviPage instance = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return instance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        if (params.start == null || params.end == null) {
            callback.onCalculateRouteFailure(3);
            return;
        }
        callback.onCalculateRouteSuccess(new int[] {12});
    }
}
