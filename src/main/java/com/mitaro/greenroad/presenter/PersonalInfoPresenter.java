/*
 * Submits a form of name, phone, email, address and content through SuggestionApiImpl. It passes
 * the BaseReturn reply to showSubmitResult, or failure code 1 to onFailure.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.SubmitContract;
import com.mitaro.greenroad.net.impl.SuggestionApiImpl;

public class PersonalInfoPresenter extends BasePresenter<SubmitContract.SubmitView> implements SubmitContract.SubmitPresenter {
    private SubmitContract.SubmitApi model = new SuggestionApiImpl();
    @Override
    public void submit(String name, String phone, String email, String address, String content) {
        // None of the five fields is validated here, so empty strings are forwarded as they are.
        // The new subscription replaces the stored one.
        subscription = HttpManager.getInstance().request(model.submit(name,phone,email,address,content), new ProgressSubscriber<BaseReturn>(context,true) {
            @Override
            protected void onSuccess(BaseReturn bean) {
                view.showSubmitResult(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(1);
            }
        });
    }
}
