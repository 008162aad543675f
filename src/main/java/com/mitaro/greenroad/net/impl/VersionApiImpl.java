/*
 * Holds two requests. A GET sends the app code to the APK info endpoint, matching
 * HomeApiImpl.checkVersion. A POST sends the visitor id to the logout endpoint.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.apkInfoUrl;
import static com.mitaro.greenroad.api.UrlConstants.logoutUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newGetFuture;
import static com.mitaro.greenroad.http.FutureRequestFactory.newPostFuture;

import com.mitaro.greenroad.bean.VersionBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.UpdateContract;

public class VersionApiImpl implements UpdateContract.UpdateApi {
    @Override
    public rx.Observable<VersionBean> checkVersion(String appCode) {
     return newGetFuture(apkInfoUrl)
                .addParam("code",appCode)
                .toFuture(VersionBean.class);
    }

    @Override
    public rx.Observable<BaseReturn> downloadUpdate(String visitorId) {
        // Downloads nothing: it posts the visitor id to the logout endpoint and returns a
        // BaseReturn.
        return newPostFuture(logoutUrl).addParam("visitorId", visitorId).toFuture(BaseReturn.class);
    }
}
