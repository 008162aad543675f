package com.obranix.bluebook.present;

import android.util.Log;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.SubClassflyListBean;
import com.obranix.bluebook.fragment.SubClassflyFragment;
import com.obranix.bluebook.net.Api;

/**
 * Presenter for SubClassflyFragment; fetches one page of the list for a book.
 */
public class SubClassflyPresent extends i<SubClassflyFragment> {


    public void getSubClassfly(String book_id, int page) {
        Api.getSubBookService().getClassFlyList(book_id, page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<SubClassflyListBean>() {
                    // On failure only a log line under tag "test" is written; the view is not
                    // told.
                    @Override
                    protected void onFail(d_2 e) {
                        Log.i("test", e.toString());
                    }

                    @Override
                    public void onNext(SubClassflyListBean leisureListBean) {
                        // Only the bean goes back, not the page, so the view cannot tell which
                        // request it answers.
                        getV().getData(leisureListBean);
                    }
                });


    }
}
