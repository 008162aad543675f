/*
 * Serves a scenic spot's detail page: fetching its detail, reading its favourite state and setting
 * it, all as GETs. Each request carries the visitor id stored in PreferenceHelper and the current
 * coordinates from App as separate lng and lat params. The detail uses type "2" with infotypeId
 * "0", and both favourite calls use infotypeId "7".
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.releaseInfoDetailUrl;
import static com.mitaro.greenroad.api.UrlConstants.shouCangStateUrl;
import static com.mitaro.greenroad.api.UrlConstants.xiangqingShoucangUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newGetFuture;

import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.bean.CollectGetBean;
import com.mitaro.greenroad.bean.CollectSetBean;
import com.mitaro.greenroad.bean.ScenicDetailBean;
import com.mitaro.greenroad.contract.ScenicContract;
import com.mitaro.greenroad.util.PreferenceHelper;

public class ScenicApiImpl implements ScenicContract.ScenicApi {
    @Override
    public rx.Observable<ScenicDetailBean> fetchScenicDetail(String infoId) {
        // Same detail endpoint as EventApiImpl, told apart by infotypeId "0" rather than "3".
        return newGetFuture(releaseInfoDetailUrl).addParam("type", "2").addParam("infotypeId", "0")
                .addParam("infoId",infoId).addParam("lng", ""+App.mlongitude)
                .addParam("lat", ""+App.mlatitude).addParam( "visitorId",PreferenceHelper.getInstance().getString("visitorId"))
                .toFuture(ScenicDetailBean.class);
    }

    @Override
    public rx.Observable<CollectGetBean> getCollect(String infoId) {
        // Reads whether the stored visitor has favourited this item; the reply is parsed into
        // CollectGetBean.
        return newGetFuture(shouCangStateUrl).addParam("infotypeId", "7").addParam("visitorId",
                PreferenceHelper.getInstance().getString("visitorId")).addParam("infoId", infoId)
                .addParam("lng", ""+App.mlongitude).addParam("lat",""+App.mlatitude)
                .toFuture(CollectGetBean.class);
    }

    @Override
    public rx.Observable<CollectSetBean> setCollect(String infoId, String flag) {
        // Sends the same fields as getCollect to the favourite-setting endpoint, parsed as
        // CollectSetBean.
        return newGetFuture(xiangqingShoucangUrl).addParam("infotypeId","7")
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId")).addParam("infoId",infoId)
                .addParam("lng", ""+App.mlongitude).addParam("lat", ""+App.mlatitude)
                .toFuture(CollectSetBean.class);
    }

}
