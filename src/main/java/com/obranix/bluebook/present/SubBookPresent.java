/*
 * Requests one page of a book's comment list from the sub-book service and hands the decoded
 * SubBooksListBean to the attached SubBookFragment through getData.
 */
package com.obranix.bluebook.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.SubBooksListBean;
import com.obranix.bluebook.fragment.SubBookFragment;
import com.obranix.bluebook.net.Api;

public class SubBookPresent extends XPresent<SubBookFragment> {

    public void getSubBooks(String book_id, int page) {

        // The chain checks the response, switches threads and binds to the fragment's lifecycle,
        // so a reply that arrives after that lifecycle has ended is not delivered to getV().
        Api.getSubBookService().getBookCommentList(book_id, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<SubBooksListBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(SubBooksListBean subBooksListBean) {
                        // The whole bean is passed to the fragment as received, with no paging
                        // information alongside it.
                        getV().getData(subBooksListBean);
                    }
                });

    }
}
