package com.obranix.bluebook.present.login;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.login.UserRankActivity;
import com.obranix.bluebook.bean.LevelBean;
import com.obranix.bluebook.net.Api;

public class UserRankPresent extends i<UserRankActivity> {
    public void getLevel(String user_id) {

        Api.getLoginService()
                .getLevel(user_id)
                .a(g_2.f())
                .a(g_2.g())
                .a(getV().bindToLifecycle())
                .b(new a_2<LevelBean>() {
                    @Override
                    protected void onFail(d_2 e) {

                    }


                    @Override
                    public void onNext(LevelBean bean) {
                       getV().Loaded(bean);
                    }
                })


        ;
    }
}
