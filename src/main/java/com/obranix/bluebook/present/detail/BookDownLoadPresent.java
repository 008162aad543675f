package com.obranix.bluebook.present.detail;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.detail.BookDownLoadActivity;
import com.obranix.bluebook.bean.login.BookTicketBean;
import com.obranix.bluebook.net.Api;

public class BookDownLoadPresent extends i<BookDownLoadActivity> {


    /**
     * Same ticket request as BookDetailPresent.getBooktickets, but the result goes to Loaded.
     */
    public void getBooktickets(String user_id, int type) {
        Api.getLoginService().getBookTicket(user_id, type)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<BookTicketBean>() {
                    // Failures are ignored; Loaded is not called.
                    @Override
                    protected void onFail(d_2 e) {
                    }

                    @Override
                    public void onNext(BookTicketBean bookTicketBean) {

                        getV().Loaded(bookTicketBean);
                    }
                });
    }
}
