package com.obranix.bluebook.present;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.WelActivity;
import com.obranix.bluebook.bean.Welbean;
import com.obranix.bluebook.net.Api;

/**
 * Presenter for WelActivity; one request with no arguments.
 */
public class Welpresent extends i<WelActivity> {
    public void getWel() {
        Api.getLoginService().getWel()
                .a(g_2.f())
                .a(g_2.g())
                .a(getV().bindToLifecycle())
                .b(new a_2<Welbean>() {
                    // A failed request leaves WelActivity without a Loaded call.
                    @Override
                    protected void onFail(d_2 e) {

                    }

                    @Override
                    public void onNext(Welbean welbean) {
                        // The whole Welbean goes to the view unchanged.
                        getV().Loaded(welbean);
                    }
                });
    }
}
