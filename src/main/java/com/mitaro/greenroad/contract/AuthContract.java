/*
 * Declares the authentication contract as three nested interfaces. The presenter and API mirror
 * each other, with identical parameter lists, for SMS codes, third-party login and visitor
 * registration. Each API call returns an RxJava 1 Observable whose element type (BaseReturn,
 * ThirdLoginBean or VisitorRegistrationBean) is the type the matching view method receives.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.auth.result.ThirdLoginBean;
import com.mitaro.greenroad.bean.auth.result.VisitorRegistrationBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.view2.MessageView;

public class AuthContract {
    public interface AuthPresenter {
        void sendSmsCode(String mobile);

        void thirdPartyLogin(String password, String mobile, String open, String realName);

        void registerVisitor(String mobile, String open, String realName, String sex, String headPortrait);
    }

    public interface AuthView extends MessageView {
        void showThirdLogin(ThirdLoginBean data);

        void showVisitorRegistration(VisitorRegistrationBean data);

        void showSmsResult(BaseReturn data);
    }

    public interface AuthApi {
        rx.Observable<BaseReturn> sendSmsCode(String mobile);

        rx.Observable<ThirdLoginBean> thirdPartyLogin(String password, String mobile, String open, String realName);

        rx.Observable<VisitorRegistrationBean> registerVisitor(String mobile, String open, String realName, String sex, String headPortrait);
    }
}
