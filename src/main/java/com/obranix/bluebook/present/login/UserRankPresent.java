/*
 * Fetches a user's level record and passes it to the rank activity's Loaded method.
 */
package com.obranix.bluebook.present.login;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.login.UserRankActivity;
import com.obranix.bluebook.bean.LevelBean;
import com.obranix.bluebook.net.Api;

public class UserRankPresent extends XPresent<UserRankActivity> {
    /**
     * Each call issues a new request. The result arrives through the subscriber below, not as a
     * return value.
     */
    public void getLevel(String user_id) {

        Api.getLoginService()
                .getLevel(user_id)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<LevelBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }


                    @Override
                    public void onNext(LevelBean bean) {
                       // Unlike the paged screens, only the bean is passed on, because this
                       // request takes no page number.
                       getV().Loaded(bean);
                    }
                })


        ;
    }
}
