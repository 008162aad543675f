package com.obranix.bluebook.present.classify;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.fragment.classify.ClassifyConditionFragment;
import com.obranix.bluebook.net.Api;

public class ClassifyConditionPresent extends i<ClassifyConditionFragment> {

    /**
     * All five filters go to the service unchanged; page is also handed back to the view.
     */
    public void getClassifySexList(String book_gender,String type,String sort,String state,int page) {
        Api.getClassifyService().getClassifyTypeList(book_gender,type,sort,state,page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<RankTypeListBean>() {
                    // Failures are dropped without notifying the view.
                    @Override
                    protected void onFail(d_2 e) {
                    }
                    @Override
                    public void onNext(RankTypeListBean sexTypeBean) {
                        // Uses the same RankTypeListBean and Loaded(bean, page) shape as
                        // ChoiceTypeListPresent.
                        getV().Loaded(sexTypeBean,page);
                    }
                });
    }

}
