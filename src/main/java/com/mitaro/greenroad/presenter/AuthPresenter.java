/*
 * Drives visitor registration, login and binding: each action sends a request from RegisterApiImpl
 * through HttpManager with a loading dialog, then routes the result to a matching view method or
 * reports a failure code. saveVisitorInfo validates the registration form first and only then
 * picks one of the two registerVisitor variants. Every request replaces the inherited subscription
 * field, so that field holds only the latest request.
 */
package com.mitaro.greenroad.presenter;

import android.text.TextUtils;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.bean.auth.result.VisitorRegistrationBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.VisitorLoginContract;
import com.mitaro.greenroad.net.impl.RegisterApiImpl;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.util.GreenRoadUtils;

public class AuthPresenter extends BasePresenter<VisitorLoginContract.VisitorView>
        implements VisitorLoginContract.VisitorPresenter {

    private VisitorLoginContract.VisitorApi model;

    public AuthPresenter() {
        model = new RegisterApiImpl();
    }

    /**
     * Plain registration; failures report code 1, which the view can tell apart from the other
     * actions here, since they use codes 2 to 4.
     */
    @Override
    public void registerVisitor(String phoneNum, String authCode, String password) {
        subscription = HttpManager.getInstance()
                .request(model.registerVisitor(phoneNum, authCode, password),
                        new ProgressSubscriber<VisitorRegistrationBean>(context, true) {
                            @Override
                            protected void onSuccess(VisitorRegistrationBean visitorRegistrationBean) {
                                view.showRegister(visitorRegistrationBean);
                            }

                            @Override
                            protected void onRequestFailed() {
                                view.onFailure(1);
                            }
                        });
    }

    /**
     * Real-name registration that also sends name and visiteCard; the result goes to
     * showVisitorInfo and failures report code 2.
     */
    @Override
    public void registerVisitor(String phoneNum, String authCode, String password, String name, String visiteCard) {
        subscription = HttpManager.getInstance()
                .request(model.registerVisitor(phoneNum, authCode, password, name, visiteCard),
                        new ProgressSubscriber<VisitorRegistrationBean>(context, true) {
                            @Override
                            protected void onSuccess(VisitorRegistrationBean visitorRegistrationBean) {
                                view.showVisitorInfo(visitorRegistrationBean);
                            }

                            @Override
                            protected void onRequestFailed() {
                                view.onFailure(2);
                            }
                        });
    }

    /**
     * The login result goes to showLogin; failures report code 3.
     */
    @Override
    public void login(String phoneNum, String password) {
        subscription = HttpManager.getInstance().request(model.login(phoneNum, password),
                new ProgressSubscriber<LoginBean>(context, true) {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        view.showLogin(loginBean);
                    }

                    @Override
                    protected void onRequestFailed() {
                        view.onFailure(3);
                    }
                });
    }

    /**
     * The binding result goes to showBindResult; failures report code 4.
     */
    @Override
    public void bindVisitor(String visitorId, int authenticationType) {
        subscription = HttpManager.getInstance()
                .request(model.bindVisitor(visitorId, authenticationType),
                        new ProgressSubscriber<BaseReturn>(context, true) {
                            @Override
                            protected void onSuccess(BaseReturn baseReturn) {
                                view.showBindResult(baseReturn);
                            }

                            @Override
                            protected void onRequestFailed() {
                                view.onFailure(4);
                            }
                        });
    }

    /**
     * Checks run in order and only the first failing one sets message, so the user sees one
     * problem at a time; an empty message means the form passed. For example a 10-digit phone
     * number stops at the first check, while a valid 11-digit phone with password "abc12" (length
     * 5) stops at the length check.
     */
    @Override
    public void saveVisitorInfo(boolean acceptServiceTerm, int operationType, String phoneNum, String authCode, String password, String confirmPassword, String name, String visiteCard) {
        String message = "";
        // The phone must be non-empty, exactly 11 characters long and accepted by
        // GreenRoadUtils.isMobileNumber.
        if (TextUtils.isEmpty(phoneNum) || !(phoneNum.length() == 11) || !GreenRoadUtils.isMobileNumber(phoneNum)) {
            message = "请输入正确11位手机号";
        } else if (TextUtils.isEmpty(password)) {
            message = "确认密码不能为空";
        } else if (!(password.length() >= 6) || !(password.length() <= 20)) {
            message = "密码为6-20位数字、字母或符号";
        } else if (TextUtils.isEmpty(authCode)) {
            message = "验证码不能为空";
        } else if (!(authCode.length() == 4)) {
            message = "请输入4位验证码";
        } else if (!(confirmPassword.equals(password))) {
            message = "两次输入密码不一致";
        } else if (!acceptServiceTerm) {
            message = "请同意东湖绿道用户协议";
        }

        if (TextUtils.isEmpty(message)) {
            // operationType 1 sends the real-name variant with name and visiteCard; any other
            // value sends plain registration. confirmPassword is sent, and it equals password once
            // the checks have passed.
            if (operationType == 1) {
                //实名注册
                registerVisitor(phoneNum, authCode, confirmPassword, name, visiteCard);
            } else {
                //普通注册
                registerVisitor(phoneNum, authCode, confirmPassword);
            }
        } else {
            view.showMessage(message);
        }
    }
}
