package com.obranix.bluebook.present.classify;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.classify.SexTypeBean;
import com.obranix.bluebook.fragment.ClassifyFragment;
import com.obranix.bluebook.net.Api;

public class ClassifyPresent extends i<ClassifyFragment> {

    /**
     * Sends the fixed value "1" as the first argument; only minor comes from the caller.
     */
    public void getMaleTypes(String minor) {
        Api.getClassifyService().getSexTypes("1",minor)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<SexTypeBean>() {
                    @Override
                    protected void onFail(d_2 e) {
                    }
                    // The response is discarded; nothing reaches ClassifyFragment.
                    @Override
                    public void onNext(SexTypeBean sexTypeBean) {
                    }
                });
    }

    /**
     * Same request as getMaleTypes with "2" in place of "1".
     */
    public void getFeMaleTypes(String minor) {
        Api.getClassifyService().getSexTypes("2",minor)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<SexTypeBean>() {
                    @Override
                    protected void onFail(d_2 e) {
                    }
                    // As in getMaleTypes, the result is not used.
                    @Override
                    public void onNext(SexTypeBean sexTypeBean) {
                    }
                });
    }
}
