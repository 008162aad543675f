/*
 * Handles password change and avatar upload through PasswordApiImpl. The four-argument
 * updateProfile validates the form input, shows a message and stops at the first check that fails.
 * Only when every check passes does it call the three-argument overload, which sends the request.
 * Failures report 1 for the update and 2 for the avatar upload.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.ProfileContract;
import com.mitaro.greenroad.net.impl.PasswordApiImpl;
import com.mitaro.greenroad.util.GreenRoadUtils;

public class RegisterPresenter extends BasePresenter<ProfileContract.ProfileView> implements ProfileContract.ProfilePresenter {
    private ProfileContract.ProfileApi model = new PasswordApiImpl();

    @Override
    public void updateProfile(String phone, String vCode, String password) {
        // This overload validates nothing; the form checks exist only in the four-argument
        // version.
        subscription = HttpManager.getInstance().request(model.updateProfile(phone, vCode, password), new ProgressSubscriber<BaseReturn>(context, true) {
            @Override
            protected void onSuccess(BaseReturn bean) {
                view.showUpdateResult(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(1);
            }
        });
    }

    @Override
    public void uploadAvatar(String avatar) {
        subscription = HttpManager.getInstance().request(model.uploadAvatar(avatar), new ProgressSubscriber<BaseReturn>(context, true) {
            @Override
            protected void onSuccess(BaseReturn bean) {
                view.showUploadResult(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(2);
            }
        });
    }


    @Override
    public void updateProfile(String phone, String vCode, String password, String pwdAgain) {
        if (!GreenRoadUtils.isMobileNumber(phone)) {
            view.showMessage("\u8bf7\u8f93\u5165\u6709\u654811\u4f4d\u624b\u673a\u53f7");
            return;
        }

        // The length must be 6 to 20 inclusive: 5 or 21 characters stop here, while 6 and 20 pass.
        if (password.length() < 6 || password.length() > 20) {
            view.showMessage("\u5bc6\u7801\u4e3a6-20\u4f4d\u6570\u5b57\u3001\u5b57\u6bcd\u6216\u7b26\u53f7");
            return;
        }

        // An empty code gets its own message before the length check. A code of 3 or 5 characters
        // fails the next check instead.
        if (vCode.length() == 0) {
            view.showMessage("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (vCode.length() != 4) {
            view.showMessage("\u8bf7\u8f93\u51654\u4f4d\u9a8c\u8bc1\u7801");
            return;
        }

        // This check comes last, so a mismatch is reported only after the phone, password length
        // and code checks all pass. A null password or vCode throws at its length call before this
        // point.
        if (!pwdAgain.equals(password)) {
            view.showMessage("\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4");
            return;
        }

        updateProfile(phone,vCode,password);

    }
}
