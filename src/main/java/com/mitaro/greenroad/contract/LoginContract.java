/*
 * Declares password login and third-party login. For each, the presenter and API take the same
 * arguments, and the API's Observables carry LoginBean and ThirdLoginBean, the types that
 * showLogin and showThirdLogin receive. The third-party variant takes four fields, including sex
 * but no password.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.bean.auth.result.ThirdLoginBean;
import com.mitaro.greenroad.view2.MessageView;

public class LoginContract {
    public interface LoginPresenter {
        void login(String name, String password);

        void thirdPartyLogin(String mobile, String open, String realName, String sex);
    }

    public interface LoginView extends MessageView {
        void showLogin(LoginBean data);

        void showThirdLogin(ThirdLoginBean data);
    }

    public interface LoginApi {

        rx.Observable<LoginBean> login(String name, String password);

        rx.Observable<ThirdLoginBean> thirdPartyLogin(String mobile, String open, String realName, String sex);

    }
}
