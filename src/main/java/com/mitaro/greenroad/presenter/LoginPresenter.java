/*
 * Signs a user in either by phone and password or with third-party tokens, both through
 * LoginApiImpl. Each call subscribes through HttpManager with a ProgressSubscriber flagged true
 * and sends the LoginBean or ThirdLoginBean to its view method. Failures report 1 for the phone
 * login and 2 for the third-party login.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.bean.auth.result.ThirdLoginBean;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.LoginContract;
import com.mitaro.greenroad.net.impl.LoginApiImpl;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    private LoginContract.LoginApi model = new LoginApiImpl();

    @Override
    public void login(String phone, String password) {
        // phone and password are passed to the model as given; this presenter does not check their
        // format.
        subscription = HttpManager.getInstance().request(model.login(phone, password), new ProgressSubscriber<LoginBean>(context, true) {
            @Override
            protected void onSuccess(LoginBean bean) {
                view.showLogin(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(1);
            }
        });
    }

    @Override
    public void thirdPartyLogin(String openId, String accessToken, String expiresIn, String scope) {
        subscription = HttpManager.getInstance().request(model.thirdPartyLogin(openId,accessToken,expiresIn,scope), new ProgressSubscriber<ThirdLoginBean>(context,true) {
            @Override
            protected void onSuccess(ThirdLoginBean bean) {
                view.showThirdLogin(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(2);
            }
        });
    }
}
