/*
 * Registers an account through UserInfoApiImpl. When the reply has code 0, it saves the entered
 * profile fields and the returned avatar in PreferenceHelper before showing the result. Any other
 * code, or a request failure (code 2), leaves the stored values untouched.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.AccountContract;
import com.mitaro.greenroad.net.impl.UserInfoApiImpl;
import com.mitaro.greenroad.util.PreferenceHelper;

public class ProfilePresenter extends BasePresenter<AccountContract.AccountView> implements AccountContract.AccountPresenter {
    private AccountContract.AccountApi model = new UserInfoApiImpl();

    @Override
    public void register(int type, String username, String password, String realName, String nickName, String sex, String cardNo, String email, String mobile) {
        subscription = HttpManager.getInstance().request(model.register(type, username, password, realName, nickName, sex, cardNo, email, mobile), new ProgressSubscriber<LoginBean>(context, true) {
            @Override
            protected void onSuccess(LoginBean bean) {
                // Saving happens only for code 0, but the view receives the reply in every case,
                // so the view must read the code itself.
                if (bean.getCode() == 0) {
                    PreferenceHelper.getInstance().put("nickName", nickName);
                    PreferenceHelper.getInstance().put("realName", realName);
                    PreferenceHelper.getInstance().put("cardNo", cardNo);
                    // sex is stored as "1" when it equals the fixed literal, and as "0" for any
                    // other value, including null, since equals is called on the literal.
                    PreferenceHelper.getInstance().put("sex", String.valueOf("男".equals(sex) ? 1 : 0));
                    PreferenceHelper.getInstance().put("avatar", bean.getData().getProfile());
                    PreferenceHelper.getInstance().put("Email", email);
                }
                view.showRegister(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(2);
            }
        });
    }
}
