/*
 * Fetches one page of a user's book tickets from the login service and hands the decoded reply,
 * together with the requested page number, to the hosting activity's Loaded method.
 */
package com.obranix.bluebook.present.login;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.login.BookTicketActivity;
import com.obranix.bluebook.bean.login.BookTicketBean;
import com.obranix.bluebook.net.Api;

public class BookTicketPresent extends XPresent<BookTicketActivity> {
    public void getBooktickets(String user_id, int page) {
        // Binding to the view's lifecycle ends the subscription when the activity's lifecycle
        // ends, so onNext does not call Loaded on an activity that has gone away.
        Api.getLoginService()
                .getBookTicket(user_id, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV()
                        .bindToLifecycle())
                .subscribe(new ApiSubcriber<BookTicketBean>() {
                    @Override
                    public void onNext(BookTicketBean bean) {
                        getV().Loaded(bean, page);
                    }


                    @Override
                    protected void onFail(NetError error) {

                    }


                })


        ;
    }
}
