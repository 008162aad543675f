package com.obranix.bluebook.present;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.classify.SexTypeBean;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.fragment.classify.MaleFragment;
import com.obranix.bluebook.net.Api;

public class MalePresent extends i<MaleFragment> {

    public void postClassifyTypeList(String gender, String major, String minor) {
        Api.getClassifyService().postClassifyTypeList(gender,major,minor)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().<IsexistBean>bindToLifecycle())
                .b(new a_2<IsexistBean>() {
                    @Override
                    protected void onFail(d_2 e) {
                    }

                    @Override
                    public void onNext(IsexistBean isexistBean) {
                    }
                });
    }

    public void getMaleTypes(String types) {
        Api.getClassifyService().getSexTypes("1",types)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().<SexTypeBean>bindToLifecycle())
                .b(new a_2<SexTypeBean>() {
                    @Override
                    protected void onFail(d_2 e) {
                    }

                    @Override
                    public void onNext(SexTypeBean sexTypeBean) {
                        getV().getMaletype(sexTypeBean);
                    }
                });
    }
}
