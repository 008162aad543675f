package com.obranix.bluebook.present.detail;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.bookinfo.BookAllDiscussBean;
import com.obranix.bluebook.fragment.BookDiscussListFragment;
import com.obranix.bluebook.net.Api;

public class BookDiscussPresent extends i<BookDiscussListFragment> {

    /**
     * All four values go to the service unchanged.
     */
    public void getBookDiscussList(String user_id, String book_id, String type, int page) {
        Api.getBookInfoService().getBookDiscussList(user_id, book_id, type, page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<BookAllDiscussBean>() {
                    // Failures are dropped without a view callback.
                    @Override
                    protected void onFail(d_2 e) {

                    }

                    @Override
                    public void onNext(BookAllDiscussBean bookAllDiscuss) {
                        // page comes back with the result so the view can match it to its request.
                        getV().Loaded(bookAllDiscuss, page);

                    }
                });
    }
}
