/*
 * Builds the network requests behind the information contract: listing info items and posting an
 * activity sign-up record that carries the stored user profile. Each method returns the Observable
 * that FutureRequestFactory builds. collectInfo delegates to commentInfo with fixed charge values.
 * The profile fields (visitor id, real name, sex, mobile) are read from PreferenceHelper at call
 * time rather than passed in.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.activityAddUrl;
import static com.mitaro.greenroad.api.UrlConstants.payOrderUrl;
import static com.mitaro.greenroad.api.UrlConstants.releaseInfoListUrl;
import static com.mitaro.greenroad.api.UrlConstants.shopAllStoreInfoUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newGetFuture;
import static com.mitaro.greenroad.http.FutureRequestFactory.newPostFuture;

import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bean.information.result.InfolistBean;
import com.mitaro.greenroad.contract.InformationContract;
import com.mitaro.greenroad.util.PreferenceHelper;

public class ActivityApiImpl implements InformationContract.InformationApi {

    @Override
    public rx.Observable<InfolistBean> fetchInfoList(String type, String infoTypeId, String pageNo, String visitorId) {
        // Info type id "1" goes to a separate endpoint that gets no parameters at all, so type,
        // pageNo and visitorId are not sent for it, though the reply is still parsed as
        // InfolistBean.
        if ("1".equals(infoTypeId)) {
            return newGetFuture(shopAllStoreInfoUrl).toFuture(InfolistBean.class);
        } else {
            // Location goes as one "longitude,latitude" string built from the static App
            // coordinates, e.g. 120.1 and 30.2 give "120.1,30.2", read at the moment the request
            // is built.
            return newGetFuture(releaseInfoListUrl).addParam("location", App.mlongitude + "," + App.mlatitude).addParam("type", type).addParam("infotypeid", infoTypeId).
                    addParam("pageNo", pageNo).addParam("visitorId", visitorId)
                    .toFuture(InfolistBean.class);
        }
    }

    @Override
    public rx.Observable<BaseReturn> collectInfo(String infoId, String visitorId) {
        // Fixed charge flag literal and a zero amount, passed on unchanged as the ischarge and
        // chargemoney params.
        String isCharge = "否";
        String chargeMoney = "0";
        return commentInfo(infoId, visitorId, isCharge,chargeMoney);
    }

    @Override
    public rx.Observable<BaseReturn> commentInfo(String activityId, String comment, String isCharge, String chargeMoney) {
       // Visitor id, name, sex and mobile come from PreferenceHelper, so they reflect whatever was
       // last stored there; the comment argument is sent under the key "title".
       return newPostFuture(activityAddUrl).addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("activityid", activityId).addParam("title", comment)
                .addParam("name", PreferenceHelper.getInstance().getString("realName"))
                .addParam("sex", PreferenceHelper.getInstance().getString("sex"))
                .addParam("phone", PreferenceHelper.getInstance().getString("mobile"))
                .addParam("ischarge", isCharge)
                .addParam("chargemoney", chargeMoney)
                .toFuture(BaseReturn.class);
    }

    @Override
    public rx.Observable<BaseReturn> cancelCollect(String infoId, String visitorId) {
        return newGetFuture(payOrderUrl).addParam("activityid", infoId)
                .addParam("money", visitorId).toFuture(BaseReturn.class);
    }
}
