/*
 * Declares visitor login, registration, binding and info saving. Presenter and API share the names
 * login, registerVisitor and bindVisitor, but not all argument lists. The presenter's
 * three-argument registerVisitor takes password, token and mobile, while the API's takes token,
 * visitorId and mobile. bindVisitor takes visitorId and index in the presenter but token and
 * cardNo in the API. Only the five-argument registerVisitor matches on both sides.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.bean.auth.result.VisitorRegistrationBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.view2.MessageView;

public class VisitorLoginContract {

    public interface VisitorPresenter {

        void login(String token, String mobile);

        void registerVisitor(String password, String token, String mobile);

        void bindVisitor(String visitorId, int index);

        public void registerVisitor(String token, String visitorId, String mobile, String open, String realName);

        public void saveVisitorInfo(boolean nickState1, int index, String visitorId, String token, String checkPhone, String opename, String nickname, String sex);
    }

    public interface VisitorView extends MessageView {

        void showLogin(LoginBean next);

        void showRegister(VisitorRegistrationBean next);

        void showBindResult(BaseReturn next);

        /**
         * Receives the same VisitorRegistrationBean type as showRegister.
         */
        void showVisitorInfo(VisitorRegistrationBean next);
    }

    public interface VisitorApi {

        rx.Observable<LoginBean> login(String password, String mobile);

        rx.Observable<VisitorRegistrationBean> registerVisitor(String token, String visitorId, String mobile);

        rx.Observable<BaseReturn> bindVisitor(String token, int cardNo);

        public  rx.Observable<VisitorRegistrationBean> registerVisitor(String token, String visitorId, String mobile, String open, String realName);
    }
}
