/*
 * Service numbers that CxApplication's service config resolves to request URLs. The same strings
 * come back as sTaskNo in doAsyncTask, which is how RentByMapFragment tells its responses apart.
 */
package com.jalnorex.greenwayguide.domain.define;

@SuppressWarnings("Unchecked")
public class ServiceNo
{
    public static final String getNearPnt = "12000008";//获取附近点位
    public static final String getPoi = "11000002";//获取POI
    public static final String getRouteByExp = "12000009";//获取路线
    public static final String getGraphsByExp = "10200018";//获取要素
    public static final String getPoidis = "12000006";//获取POI
    public static final String getPoidisP = "12000007";//获取POI
    public static final String queryAttGraByWinFiter = "10200021";//通过范围查询要素
    public static final String naviN="12000002";
}
