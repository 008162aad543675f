package com.jalnorex.greenwayguide.domain.activity.baseactivity;

import android.util.SparseArray;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.jalnorex.greenwayguide.R;

import java.util.List;

/**
 * @ Description:路径导航页面的Activity父类
 */
public class BaseGDMapRouteNavActivity extends BaseGDMapActivity {
    /*
     *    第一成员变量区域：除了常量其他成员变量最好赋予初值null(因为初值就是null却不用写出来表示是没有意义的。)
     */
    private AMapNavi m_aMapN;
    // 起点终点列表
    private List<NaviLatLng> m_listEnds;
    private List<NaviLatLng> m_listStar;
    private List<NaviLatLng> m_listWayPoint;
    // 对应的路径规划后的绘制对象
    private SparseArray<RouteOverLay> m_listOverLay;
    private int m_iStrategyFlag = 10;
    private int m_iMode = -1;
    private int m_iZIndex = 1;


    @Override
    public int getLayoutId() {
        // Uses its own layout instead of the main map layout. It must still contain a view with id
        // AMapView, because the inherited initView looks it up.
        return R.layout.common_amap_zbcx;
    }
}
