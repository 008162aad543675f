package com.obranix.bluebook.present;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.SubBooksListBean;
import com.obranix.bluebook.fragment.SubBookFragment;
import com.obranix.bluebook.net.Api;

/**
 * Presenter for the sub-book list view; the view type is fixed by the generic parameter, so getV()
 * returns a SubBookFragment.
 */
public class SubBookPresent extends i<SubBookFragment> {

    /**
     * book_id and page go to the service unchanged; neither is checked here.
     */
    public void getSubBooks(String book_id, int page) {

        Api.getSubBookService().getBookCommentList(book_id, page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<SubBooksListBean>() {
                    // Failures are dropped, so the view gets no callback when the request fails.
                    @Override
                    protected void onFail(d_2 e) {

                    }

                    @Override
                    public void onNext(SubBooksListBean subBooksListBean) {
                        getV().getData(subBooksListBean);
                    }
                });

    }
}
