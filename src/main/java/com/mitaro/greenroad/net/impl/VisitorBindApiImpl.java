/*
 * Links a third-party account to an existing visitor. sendSmsCode requests a verification code of
 * type "binding", and registerVisitor posts that code with the external source, open id and
 * visitor id. thirdPartyLogin signs in with the external tokens. The binding request uses the
 * alternate binding endpoint and type "binding", unlike RegisterApiImpl's "registerBinding"
 * sign-up, and sends no password.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.bindThirdPartyAccountsAltUrl;
import static com.mitaro.greenroad.api.UrlConstants.sendVerificationCodeUrl;
import static com.mitaro.greenroad.api.UrlConstants.thirdLoginUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newPostFuture;

import com.mitaro.greenroad.bean.auth.result.ThirdLoginBean;
import com.mitaro.greenroad.bean.auth.result.VisitorRegistrationBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.AuthContract;

public class VisitorBindApiImpl implements AuthContract.AuthApi {

    @Override
    public rx.Observable<VisitorRegistrationBean> registerVisitor(String mobile, String verifyCode,String source,String openId,String visitorId) {
      // Takes the code requested by sendSmsCode; both requests use type "binding".
      return  newPostFuture(bindThirdPartyAccountsAltUrl)
                .addParam("mobile",mobile)
                .addParam("mverifyCode",verifyCode)
                .addParam("type","binding")
                .addParam("source",source)
                .addParam("openId",openId)
                .addParam("visitorId",visitorId).toFuture(VisitorRegistrationBean.class);
    }




    @Override
    public rx.Observable<BaseReturn> sendSmsCode(String mobile) {
      return   newPostFuture(sendVerificationCodeUrl)
                .addParam("mobile",mobile).addParam("type","binding")
                .toFuture(BaseReturn.class);
    }

    @Override
    public rx.Observable<ThirdLoginBean> thirdPartyLogin(String openid, String thirdToken, String app, String appToken) {
        // Sends the same fields as LoginApiImpl.thirdPartyLogin: openid, thirdToken, app as
        // "source" and appToken as "oauthKey".
        return  newPostFuture(thirdLoginUrl).addParam("openId",openid)
                .addParam("thirdToken",thirdToken)
                .addParam("source",app)
                .addParam("oauthKey",appToken)
                .toFuture(ThirdLoginBean.class);
    }
}
