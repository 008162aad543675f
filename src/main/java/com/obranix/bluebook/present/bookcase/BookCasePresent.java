package com.obranix.bluebook.present.bookcase;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.booklist.BookCaseDeleteBean;
import com.obranix.bluebook.bean.booklist.BookListBean;
import com.obranix.bluebook.fragment.BookCaseFragment;
import com.obranix.bluebook.net.Api;

public class BookCasePresent extends i<BookCaseFragment> {


    /**
     * Parameters are final because the anonymous callback below reads page.
     */
    public void getBookList(final String user_id, final int page) {
        Api.getBookInfoService().getBookList(user_id, page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<BookListBean>() {
                    // Failures are ignored, so the view keeps whatever list it had.
                    @Override
                    protected void onFail(d_2 e) {
                    }

                    @Override
                    public void onNext(BookListBean leisureListBean) {
                        // page goes back with the list so the view can match it to its request.
                        getV().Loaded(leisureListBean, page);
                    }
                });
    }


    /**
     * user_id is final because the success callback uses it to reload the shelf.
     */
    public void changeBookCase(final String user_id, String books) {
        Api.getBookInfoService().changeBookCase(user_id, books)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<BookCaseDeleteBean>() {
                    // On failure no reload happens and the shelf is left as it was.
                    @Override
                    protected void onFail(d_2 e) {
                    }

                    @Override
                    public void onNext(BookCaseDeleteBean listCommonBean) {
                        // After a change succeeds the list is fetched again from page 0, so the
                        // view shows the updated shelf from the start.
                        getBookList(user_id, 0);

                    }
                });
    }


}
