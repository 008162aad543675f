/*
 * Fetches one page of discussions for a book, filtered by type and user, and passes the
 * BookAllDiscussBean to BookDiscussListFragment together with the requested page.
 */
package com.obranix.bluebook.present.detail;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.bookinfo.BookAllDiscussBean;
import com.obranix.bluebook.fragment.BookDiscussListFragment;
import com.obranix.bluebook.net.Api;

public class BookDiscussPresent extends XPresent<BookDiscussListFragment> {

    /**
     * All four arguments go to getBookDiscussList in the order received.
     */
    public void getBookDiscussList(String user_id, String book_id, String type, int page) {
        Api.getBookInfoService().getBookDiscussList(user_id, book_id, type, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<BookAllDiscussBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(BookAllDiscussBean bookAllDiscuss) {
                        // page is the captured argument; a call for page 1 produces Loaded(bean,
                        // 1), so the fragment can tell which page the list is for.
                        getV().Loaded(bookAllDiscuss, page);

                    }
                });
    }
}
