/*
 * Backs the home screen with two GETs. The banner list is fixed to type "2" and infotypeid "2" and
 * keyed by the stored visitor id. The version check sends the app code. Each returns the factory's
 * Observable parsed into its bean type.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.apkInfoUrl;
import static com.mitaro.greenroad.api.UrlConstants.bannerListUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newGetFuture;

import com.mitaro.greenroad.bean.VersionBean;
import com.mitaro.greenroad.bean.information.result.BannerListBean;
import com.mitaro.greenroad.contract.HomeContract;
import com.mitaro.greenroad.util.PreferenceHelper;

public class HomeApiImpl implements HomeContract.HomeApi {
    @Override
    public rx.Observable<BannerListBean> fetchBanners() {
      return   newGetFuture(bannerListUrl)
                .addParam("visitorId",PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("type","2").addParam("infotypeid","2")
                .toFuture(BannerListBean.class);
    }

    @Override
    public rx.Observable<VersionBean> checkVersion(String appCode) {
        // Same request as VersionApiImpl.checkVersion: the app code under "code" to the APK info
        // endpoint.
        return newGetFuture(apkInfoUrl)
                .addParam("code",appCode)
                .toFuture(VersionBean.class);
    }

}
