/*
 * Runs a forgotten-password flow as two POSTs, both tagged type "forgetpwd". One asks the server
 * to send a verification code to a mobile number. The other resets the password using that code.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.retrievePasswdUrl;
import static com.mitaro.greenroad.api.UrlConstants.sendVerificationCodeUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newPostFuture;

import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.ProfileContract;

public class PasswordApiImpl implements ProfileContract.ProfileApi {

    @Override
    public rx.Observable<BaseReturn> updateProfile(String mobile, String verifyCode,String newPassword) {
      // verifyCode is expected to be the one requested through uploadAvatar, sent here under
      // "mverifyCode".
      return   newPostFuture(retrievePasswdUrl)
                .addParam("mobile", mobile)
                .addParam("mverifyCode", verifyCode)
                .addParam("newPasswd", newPassword)
                .addParam("type", "forgetpwd")
                .toFuture(BaseReturn.class);
    }

    @Override
    public rx.Observable<BaseReturn> uploadAvatar(String mobile) {
        // Only the mobile and type go to the verification-code endpoint; no image is sent,
        // whatever the method name suggests.
        return   newPostFuture(sendVerificationCodeUrl)
                .addParam("mobile",mobile).addParam("type","forgetpwd")
                .toFuture(BaseReturn.class);
    }
}
