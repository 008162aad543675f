/*
 * Groups the visitor sign-up requests, all sent as POSTs: plain registration, registration that
 * also binds a third-party account, login, and the verification-code request that supplies the
 * code both registrations need. The bind variant differs from plain registration only in its
 * endpoint and its extra type, source and openId fields. loginType in bindVisitor picks which code
 * type the server is asked for.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.bindThirdPartyAccountsUrl;
import static com.mitaro.greenroad.api.UrlConstants.loginUrl;
import static com.mitaro.greenroad.api.UrlConstants.sendVerificationCodeUrl;
import static com.mitaro.greenroad.api.UrlConstants.visitorRegistrationUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newPostFuture;

import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.bean.auth.result.VisitorRegistrationBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.VisitorLoginContract;
import com.mitaro.greenroad.util.PreferenceHelper;

public class RegisterApiImpl implements VisitorLoginContract.VisitorApi {

    @Override
    public rx.Observable<VisitorRegistrationBean> registerVisitor(String mobile, String verifyCode, String password) {
      // Pairs with bindVisitor, which requests the code under type "register" when loginType is
      // not 1.
      return newPostFuture(visitorRegistrationUrl)
                .addParam("mobile", mobile)
                .addParam("mverifyCode", verifyCode)
                .addParam("passwd", password)
                .toFuture(VisitorRegistrationBean.class);
    }

    @Override
    public rx.Observable<VisitorRegistrationBean> registerVisitor(String mobile, String verifyCode, String password, String source, String openId) {
     // Sends type "registerBinding", matching the code type bindVisitor requests when loginType is
     // 1, plus the external source and openId.
     return   newPostFuture(bindThirdPartyAccountsUrl).addParam("mobile", mobile)
                .addParam("mverifyCode", verifyCode)
                .addParam("passwd", password)
                .addParam("type","registerBinding")
                .addParam("source",source)
               .addParam("openId",openId)
                .toFuture(VisitorRegistrationBean.class);
    }

    @Override
    public rx.Observable<LoginBean> login(String mobile, String password) {
       // Sends the same fields as LoginApiImpl.login: device type "Android" and the device id
       // stored in preferences.
       return newPostFuture(loginUrl)
                .addParam("mobile", mobile)
                .addParam("passwd", password)
                .addParam("deviceType", "Android")
               .addParam("mobile", mobile)
               .addParam("deviceId", PreferenceHelper.getInstance().getString("deviceId"))
                .toFuture(LoginBean.class);
    }

    @Override
    public rx.Observable<BaseReturn> bindVisitor(String phone, int loginType) {
        // loginType 1 asks for a "registerBinding" code; any other value, e.g. 0 or 2, asks for
        // "register".
        return newPostFuture(sendVerificationCodeUrl).addParam("mobile",phone)
                .addParam("type",loginType == 1 ? "registerBinding" : "register")
                .toFuture(BaseReturn.class);
    }
}
