/*
 * Requests one page of the book discussions a user has written, through the login service's
 * getMyBookDiscuss call. It passes the decoded reply, with its page number, to the activity's
 * Loaded method.
 */
package com.obranix.bluebook.present.login;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.login.UserDiscussActivity;
import com.obranix.bluebook.bean.login.MyBookdiscussBean;
import com.obranix.bluebook.net.Api;

public class UserDiscussPresent extends XPresent<UserDiscussActivity> {
    public void getUserDiscuss(String user_id, int page) {
        Api.getLoginService()
                .getMyBookDiscuss(user_id, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<MyBookdiscussBean>() {
                    @Override
                    protected void onFail(NetError e) {


                    }


                    @Override
                    public void onNext(MyBookdiscussBean bean) {
                        // The page value is passed back unchanged, so the activity receives the
                        // page that each reply answers.
                        getV().Loaded(bean, page);
                    }
                });
    }
}
