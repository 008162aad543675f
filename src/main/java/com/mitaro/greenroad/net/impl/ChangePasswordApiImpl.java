/*
 * Sends a password change as a POST that pairs the caller's old and new password with the mobile
 * number and visitor id stored in PreferenceHelper, parsing the reply as a BaseReturn.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.modifyPasswdUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newPostFuture;

import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.ResetContract;
import com.mitaro.greenroad.util.PreferenceHelper;

public class ChangePasswordApiImpl implements ResetContract.ResetApi {

    @Override
    public rx.Observable<BaseReturn> resetPassword(String originPassword,String newPassword) {
        // Mobile and visitor id are read from preferences at call time, so they must already have
        // been stored, typically by a prior login.
        return newPostFuture(modifyPasswdUrl).addParam("mobile",PreferenceHelper.getInstance().getString("mobile")).addParam("oldPasswd",originPassword)
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId")).addParam("newPasswd", newPassword)
                .toFuture(BaseReturn.class);
    }
}
