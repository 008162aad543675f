package com.obranix.bluebook.present.login;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.login.UserDiscussActivity;
import com.obranix.bluebook.bean.login.MyBookdiscussBean;
import com.obranix.bluebook.net.Api;

public class UserDiscussPresent extends i<UserDiscussActivity> {
    public void getUserDiscuss(String user_id, int page) {
        Api.getLoginService()
                .getMyBookDiscuss(user_id, page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<MyBookdiscussBean>() {
                    @Override
                    protected void onFail(d_2 e) {


                    }


                    @Override
                    public void onNext(MyBookdiscussBean bean) {
                        getV().Loaded(bean, page);
                    }
                });
    }
}
