package com.obranix.bluebook.present;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.ClassflyEditActivity;
import com.obranix.bluebook.bean.ClassflyBean;
import com.obranix.bluebook.net.Api;

public class ClassEditPresent extends i<ClassflyEditActivity>{


    public void getFeMaleTypes(String type) {
        Api.getClassifyService().postClassifySubList(type)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().<ClassflyBean>bindToLifecycle())
                .b(new a_2<ClassflyBean>() {
                    @Override
                    protected void onFail(d_2 e) {

                    }

                    @Override
                    public void onNext(ClassflyBean sexTypeBean) {
                        getV().getClassflyData(sexTypeBean);
                    }
                });

    }
}
