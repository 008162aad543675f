/*
 * Reads a user's book tickets from the login service for BookDownLoadActivity and hands the result
 * to its Loaded method.
 */
package com.obranix.bluebook.present.detail;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.detail.BookDownLoadActivity;
import com.obranix.bluebook.bean.login.BookTicketBean;
import com.obranix.bluebook.net.Api;

public class BookDownLoadPresent extends XPresent<BookDownLoadActivity> {


    /**
     * user_id and type are forwarded unchanged; this matches the ticket request in
     * BookDetailPresent but delivers to a different view method.
     */
    public void getBooktickets(String user_id, int type) {
        Api.getLoginService().getBookTicket(user_id, type)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<BookTicketBean>() {
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(BookTicketBean bookTicketBean) {

                        // Only a successful response reaches Loaded.
                        getV().Loaded(bookTicketBean);
                    }
                });
    }
}
