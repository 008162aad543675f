/*
 * Runs turn-by-turn navigation from a fixed start point to the item returned by Utils. initView
 * fills the shared start and end points and their lists. onInitNaviSuccess picks drive, ride or
 * walk from the item's tag, and each successful route calculation starts GPS navigation. A driving
 * trip to a BD point adds a second leg to the plain point on arrival.
 */
package com.jalnorex.greenwayguide.domain.activity;

import com.amap.api.navi.enums.NaviType;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.baseactivity.BaseGDMapNavActivity;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.manager.map.BaseLocation;
import com.jalnorex.greenwayguide.domain.util.Utils;

public class AMapTrackNavActivity extends BaseGDMapNavActivity {
    private Utils m_utils = Utils.getInstance();
    private BaseLocation m_item;


    @Override
    protected void initView() {
        super.initView();
        m_item = (BaseLocation) m_utils.getItem(this);
        // The start is the fixed GDMapConstant point, not the device location; the end starts as
        // the item's plain coordinates.
        m_naviStarLatLng.setLatitude(GDMapConstant.LATITUDE);
        m_naviStarLatLng.setLongitude(GDMapConstant.LONGITUDE);

        m_naviEndsLatLng.setLatitude(m_item.getLatitude());
        m_naviEndsLatLng.setLongitude(m_item.getLongitude());

        m_listStar.add(m_naviStarLatLng);
        m_listEnds.add(m_naviEndsLatLng);
    }

    @Override
    public void onInitNaviSuccess() {

        try {
            String str = (String) m_item.getTag();

            // The same strategy value is used for the first leg and computed again identically for
            // the second.
            int strategy = mAMapNavi.strategyConvert(true, false, false, false, true);
            // The tag must be a String matching the driver, bicycle or walk resource. Any other
            // string calculates nothing, and a null or non-String tag throws and is printed.
            if (str.equals(getResources().getString(R.string.driver))) {
                // Type "32" items are driven to their plain coordinates and all others to their BD
                // coordinates. Ride and walk use the plain point set in initView.
                if (m_item.getType().equals("32")) {
                    m_naviEndsLatLng.setLatitude(m_item.getLatitude());
                    m_naviEndsLatLng.setLongitude(m_item.getLongitude());
                } else {
                    m_naviEndsLatLng.setLatitude(m_item.getLatitudeBD());
                    m_naviEndsLatLng.setLongitude(m_item.getLongitudeBD());
                }


                mAMapNavi.calculateDriveRoute(m_listStar, m_listEnds, m_listWayPoint, strategy);
            } else if (str.equals(getResources().getString(R.string.bicycle))) {
                mAMapNavi.calculateRideRoute(m_naviStarLatLng, m_naviEndsLatLng);
            } else if (str.equals(getResources().getString(R.string.walk))) {
                mAMapNavi.calculateWalkRoute(m_naviStarLatLng, m_naviEndsLatLng);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onArriveDestination() {
        String str = (String) m_item.getTag();
        showToast("到达目的地");
        // True only on a driving arrival when the end was the BD point. Once the second leg resets
        // the end to the plain point, the next arrival skips this branch.
        if (str.equals(getResources().getString(R.string.driver))
                && (m_naviEndsLatLng.getLatitude() != m_item.getLatitude()
                || m_naviEndsLatLng.getLongitude() != m_item.getLongitude())) {
            int strategy = mAMapNavi.strategyConvert(true, false, false, false, true);
            // After a driving arrival at a point other than the plain point, a second leg is
            // planned from the BD point to the plain point. The shared objects update m_listStar
            // and m_listEnds in place.
            m_naviStarLatLng.setLatitude(m_item.getLatitudeBD());
            m_naviStarLatLng.setLongitude(m_item.getLongitudeBD());
            m_naviEndsLatLng.setLatitude(m_item.getLatitude());
            m_naviEndsLatLng.setLongitude(m_item.getLongitude());
            mAMapNavi.calculateDriveRoute(m_listStar, m_listEnds, m_listWayPoint, strategy);
            mAMapNavi.reCalculateRoute(strategy);
        }
    }

    /**
     * 异步方式计算路径成功回调函数
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // Navigation starts right after every successful calculation, including the second driving
        // leg.
        mAMapNavi.startNavi(NaviType.GPS);
    }

}
