package com.obranix.bluebook.present;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.MainActivity;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.bean.login.UserInfoBean;
import com.obranix.bluebook.net.Api;

public class MainActivityPresent extends i<MainActivity>{


    public void getUserInfo(String userId) {
        Api.getLoginService().getUserInfo(userId)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().<UserInfoBean>bindToLifecycle())
                .b(new a_2<UserInfoBean>() {
                    @Override
                    protected void onFail(d_2 e) {
                    }

                    @Override
                    public void onNext(UserInfoBean data) {
                    }
                });
    }

    public void addTickects(String user_id,String yesorno) {
        Api.getLoginService().addTickets(user_id,yesorno)
                .a(g_2.f())
                .a(g_2.g())
                .a(getV().<IsexistBean>bindToLifecycle())
                .b(new a_2<IsexistBean>() {
                    @Override
                    protected void onFail(d_2 e) {

                    }

                    @Override
                    public void onNext(IsexistBean bean) {
                    }
                });
    }
}
