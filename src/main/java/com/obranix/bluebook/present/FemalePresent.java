package com.obranix.bluebook.present;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.classify.SexTypeBean;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.fragment.classify.FemaleFragment;
import com.obranix.bluebook.net.Api;

//获取女生的分类
public class FemalePresent extends i<FemaleFragment>{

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

    public void getFeMaleTypes(String types) {
        Api.getClassifyService().getSexTypes("2",types)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().<SexTypeBean>bindToLifecycle())
                .b(new a_2<SexTypeBean>() {
                    @Override
                    protected void onFail(d_2 e) {
                    }

                    @Override
                    public void onNext(SexTypeBean sexTypeBean) {
                        getV().getFeMaletype(sexTypeBean);
                    }
                });
    }
}
