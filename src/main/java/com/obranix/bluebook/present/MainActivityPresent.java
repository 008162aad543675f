/*
 * Presenter for MainActivity that issues two user requests bound to the activity lifecycle:
 * fetching user info by id, and reporting a successful share through addTickets. Both subscribers
 * leave onNext and onFail empty, so the activity receives no result or error from either call.
 */
package com.obranix.bluebook.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.MainActivity;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.bean.login.UserInfoBean;
import com.obranix.bluebook.net.Api;

public class MainActivityPresent extends XPresent<MainActivity>{


    public void getUserInfo(String userId) {
        Api.getLoginService().getUserInfo(userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<UserInfoBean>bindToLifecycle())
                .subscribe(new ApiSubcriber<UserInfoBean>() {
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(UserInfoBean data) {
                    }
                });
    }

    /**
     * yesorno fills the type path segment of the share-success endpoint, so user "12" with "1"
     * requests user/share_success/12/1.
     */
    public void addTickects(String user_id,String yesorno) {
        Api.getLoginService().addTickets(user_id,yesorno)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<IsexistBean>bindToLifecycle())
                .subscribe(new ApiSubcriber<IsexistBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(IsexistBean bean) {
                    }
                });
    }
}
