/*
 * Requests the visitor's activity list with type, page and visitor id as GET params.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.myActivityListUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newGetFuture;

import com.mitaro.greenroad.bean.information.result.InfolistBean;
import com.mitaro.greenroad.contract.InfoSearchContract;

public class InfoListApiImpl implements InfoSearchContract.InfoSearchApi {
    @Override
    public rx.Observable<InfolistBean> searchInfo(String type, String keyword, String id) {
        // The keyword argument is sent under the key "page", so callers must pass a page value in
        // that slot.
        return newGetFuture(myActivityListUrl)
                .addParam("type",type)
                .addParam("page",keyword)
                .addParam("visitorId",id).
                toFuture(InfolistBean.class);
    }
}
