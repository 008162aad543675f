package com.obranix.bluebook.present.login;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.login.BookTicketActivity;
import com.obranix.bluebook.bean.login.BookTicketBean;
import com.obranix.bluebook.net.Api;

public class BookTicketPresent extends i<BookTicketActivity> {
    public void getBooktickets(String user_id, int page) {
        Api.getLoginService()
                .getBookTicket(user_id, page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV()
                        .bindToLifecycle())
                .b(new a_2<BookTicketBean>() {
                    @Override
                    public void onNext(BookTicketBean bean) {
                        getV().Loaded(bean, page);
                    }


                    @Override
                    protected void onFail(d_2 error) {

                    }


                })


        ;
    }
}
