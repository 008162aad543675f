package com.obranix.bluebook.present.choice;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.choice.ChoiceTypeListActivity;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.net.Api;

public class ChoiceTypeListPresent extends i<ChoiceTypeListActivity>{

    /**
     * All four filters and page go to getChoiceDetailList unchanged.
     */
    public void getChoiveTypeList(String type,String typename,String sort,int page){
        Api.getChoiceService().getChoiceDetailList(type,typename,sort,page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<RankTypeListBean>() {
                    // Failures are ignored, so the view gets no callback for a failed page.
                    @Override
                    protected void onFail(d_2 e) {

                    }

                    @Override
                    public void onNext(RankTypeListBean rankTypeListBean) {
                        // page comes back with the result so the view knows which page it belongs
                        // to.
                        getV().Loaded(rankTypeListBean,page);
                    }
                });
    }
}
