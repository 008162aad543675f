/*
 * Performs two kinds of sign-in as POSTs: a mobile-and-password login and a third-party login that
 * forwards the external open id and tokens. The first tags the request with device type "Android"
 * and the device id stored in PreferenceHelper. The second sends no device data.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.loginUrl;
import static com.mitaro.greenroad.api.UrlConstants.thirdLoginUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newPostFuture;

import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.bean.auth.result.ThirdLoginBean;
import com.mitaro.greenroad.contract.LoginContract;
import com.mitaro.greenroad.util.PreferenceHelper;

public class LoginApiImpl implements LoginContract.LoginApi {
    @Override
    public rx.Observable<LoginBean> login(String mobile, String password) {
        return newPostFuture(loginUrl)
                .addParam("mobile", mobile)
                .addParam("passwd", password)
                .addParam("deviceType", "Android")
                .addParam("deviceId", PreferenceHelper.getInstance().getString("deviceId"))
                .toFuture(LoginBean.class);
    }

    @Override
    public rx.Observable<ThirdLoginBean> thirdPartyLogin(String openid, String thirdToken, String app, String appToken) {
        // app is sent as "source" and appToken as "oauthKey"; same request as
        // VisitorBindApiImpl.thirdPartyLogin.
        return newPostFuture(thirdLoginUrl).addParam("openId", openid)
                .addParam("thirdToken", thirdToken)
                .addParam("source", app)
                .addParam("oauthKey", appToken)
                .toFuture(ThirdLoginBean.class);
    }

}
