package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.auth.result.ThirdLoginBean;
import com.mitaro.greenroad.bean.auth.result.VisitorRegistrationBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.mvp.base.MessageView;

/**
 * Visitor authentication contract: SMS code, third-party login and visitor registration, each with
 * its own view callback.
 */
public class AuthContract {
    public interface AuthPresenter {
        void sendSmsCode(String mobile);

        /**
         * Presenter and API take the same order: password, mobile, open, realName.
         */
        void thirdPartyLogin(String password, String mobile, String open, String realName);

        void registerVisitor(String mobile, String open, String realName, String sex, String headPortrait);
    }

    public interface AuthView extends MessageView {
        void showThirdLogin(ThirdLoginBean data);

        void showVisitorRegistration(VisitorRegistrationBean data);

        void showSmsResult(BaseReturn data);
    }

    public interface AuthApi {
        f.h_2<BaseReturn> sendSmsCode(String mobile);

        f.h_2<ThirdLoginBean> thirdPartyLogin(String password, String mobile, String open, String realName);

        f.h_2<VisitorRegistrationBean> registerVisitor(String mobile, String open, String realName, String sex, String headPortrait);
    }
}
