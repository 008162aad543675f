/*
 * Fetches one event's detail with a GET that fixes type "2" and infotypeId "3" and adds the
 * current coordinates from App.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.releaseInfoDetailUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newGetFuture;

import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.bean.EventDetailBean;
import com.mitaro.greenroad.contract.EventContract;

public class EventApiImpl implements EventContract.EventApi {

    @Override
    public rx.Observable<EventDetailBean> fetchEventDetail(String infoId, String visitorId) {
        // Coordinates become strings by concatenation with "", and go as two separate lng and lat
        // params, unlike the single location string in the info list request.
        return newGetFuture(releaseInfoDetailUrl).addParam("type", "2").addParam("infotypeId", "3")
                .addParam("infoId", infoId).addParam("lng", "" + App.mlongitude).addParam("lat", "" + App.mlatitude)
                .addParam("visitorId", visitorId).toFuture(EventDetailBean.class);
    }
}
