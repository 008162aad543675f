/*
 * Runs the account requests for an auth screen. Each method asks the VisitorBindApiImpl model for
 * an Observable, subscribes to it through HttpManager with a ProgressSubscriber, and sends the
 * result to the view. A successful reply goes to the view method that matches the call. A failure
 * calls view.onFailure with a code that tells which call failed: 1 for visitor registration, 2 for
 * the SMS code and 3 for third-party login. The context, view and subscription fields are
 * inherited from BasePresenter.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.auth.result.ThirdLoginBean;
import com.mitaro.greenroad.bean.auth.result.VisitorRegistrationBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.AuthContract;
import com.mitaro.greenroad.net.impl.VisitorBindApiImpl;

public class AccountPresenter extends BasePresenter<AuthContract.AuthView> implements AuthContract.AuthPresenter {
    private AuthContract.AuthApi model=new VisitorBindApiImpl();
    @Override
    public void registerVisitor(String phone, String vCode, String openId, String cardNo, String realName) {
        // The returned subscription replaces whatever the field already held, so only the latest
        // request from this presenter stays referenced there.
        subscription = HttpManager.getInstance().request(model.registerVisitor(phone,vCode,openId,cardNo,realName), new ProgressSubscriber<VisitorRegistrationBean>(context,true) {
            @Override
            protected void onSuccess(VisitorRegistrationBean bean) {
                view.showVisitorRegistration(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(1);
            }
        });
    }

    @Override
    public void sendSmsCode(String phone) {
        subscription = HttpManager.getInstance().request(model.sendSmsCode(phone), new ProgressSubscriber<BaseReturn>(context, true) {
            @Override
            protected void onSuccess(BaseReturn bean) {
                view.showSmsResult(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(2);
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
                view.onFailure(3);
            }
        });
    }
}
