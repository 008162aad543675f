package com.obranix.bluebook.present.classify;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.fragment.classify.SexClassifyFragment;
import com.obranix.bluebook.net.Api;

public class ClassifySexListPresent extends i<SexClassifyFragment> {

    /**
     * Posts the three values and ignores both the reply and any failure.
     */
    public void postClassifyTypeList(String book_id,String book_shelf_id,String name) {
        Api.getClassifyService().postClassifyTypeList(book_id,book_shelf_id,name)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<IsexistBean>() {
                    @Override
                    protected void onFail(d_2 e) {
                    }

                    // The IsexistBean reply is not read or passed on.
                    @Override
                    public void onNext(IsexistBean isexistBean) {
                    }
                });
    }
}
