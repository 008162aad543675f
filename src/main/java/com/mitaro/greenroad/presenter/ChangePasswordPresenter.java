/*
 * Handles a password change: verifyCode checks the three password fields locally. When they pass,
 * resetPassword sends the request through HttpManager with a loading dialog and hands the result
 * to showResetResult, or failure code 1 to the view.
 */
package com.mitaro.greenroad.presenter;

import android.text.TextUtils;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.ResetContract;
import com.mitaro.greenroad.net.impl.ChangePasswordApiImpl;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;

public class ChangePasswordPresenter extends BasePresenter<ResetContract.ResetView>
        implements ResetContract.ResetPresenter {

    private ResetContract.ResetApi model;

    public ChangePasswordPresenter() {
        model = new ChangePasswordApiImpl();
    }

    @Override
    public void resetPassword(String visitorId, String password) {
        subscription = HttpManager.getInstance()
                .request(model.resetPassword(visitorId,password),
                        new ProgressSubscriber<BaseReturn>(context, true) {
                            @Override
                            protected void onSuccess(BaseReturn baseReturn) {
                                view.showResetResult(baseReturn);
                            }

                            @Override
                            protected void onRequestFailed() {
                                view.onFailure(1);
                            }
                        });
    }

    /**
     * Checks stop at the first failure, and only an empty message sends a request; otherwise
     * showMessage displays that one message. The length check on confirmPassword also bounds
     * newPassword, since the last check requires the two to be equal. For example, old "abc123"
     * with new and confirm "abc12" passes the empty and equality checks but fails at length 5.
     */
    @Override
    public void verifyCode(String oldPassword, String confirmPassword, String newPassword) {
        String message = "";
        if (TextUtils.isEmpty(oldPassword)) {
            message = "旧密码不允许为空";
        } else if (TextUtils.isEmpty(newPassword)) {
            message = "新密码不允许为空";
        } else if (TextUtils.isEmpty(confirmPassword)) {
            message = "确认密码不允许为空";
        } else if (oldPassword.equals(confirmPassword)) {
            message = "旧密码不允许跟新密码一样";
        } else if (!(confirmPassword.length() >= 6) || !(confirmPassword.length() <= 20)) {
            message = "密码为6-20位数字、字母或符号";
        } else if (!confirmPassword.equals(newPassword)) {
            message = "密码设置错误";
        }

        if (TextUtils.isEmpty(message)) {
            resetPassword(oldPassword, newPassword);
        } else {
            view.showMessage(message);
        }
    }
}
