/*
 * Manages the bookshelf screen for BookCaseFragment: getBookList fetches one page of a user's
 * shelf and hands it to the fragment with its page number. changeBookCase sends a change for the
 * given books and, once that succeeds, calls getBookList again for page 0. Both calls share the
 * same fragment and lifecycle binding.
 */
package com.obranix.bluebook.present.bookcase;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.booklist.BookCaseDeleteBean;
import com.obranix.bluebook.bean.booklist.BookListBean;
import com.obranix.bluebook.fragment.BookCaseFragment;
import com.obranix.bluebook.net.Api;

public class BookCasePresent extends XPresent<BookCaseFragment> {


    /**
     * The parameters are final so that the anonymous subscriber can capture them.
     */
    public void getBookList(final String user_id, final int page) {
        Api.getBookInfoService().getBookList(user_id, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<BookListBean>() {
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(BookListBean leisureListBean) {
                        // The page is returned with the list, so the fragment can tell which page
                        // this result belongs to.
                        getV().Loaded(leisureListBean, page);
                    }
                });
    }


    /**
     * books is sent to the service as a single string, exactly as the caller built it.
     */
    public void changeBookCase(final String user_id, String books) {
        Api.getBookInfoService().changeBookCase(user_id, books)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<BookCaseDeleteBean>() {
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(BookCaseDeleteBean listCommonBean) {
                        // After a successful change the shelf is reloaded from page 0, which in
                        // turn calls Loaded with page 0. For example, a change made while page 3
                        // is shown still produces a fresh first page.
                        getBookList(user_id, 0);

                    }
                });
    }


}
