package com.obranix.bluebook.present.ranklist;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.rank.DetailRankActivity;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.net.Api;

public class DetailRankPresent extends i<DetailRankActivity> {
    public void getRankTypeList(String pid, int page) {
        Api.getRankListService()
                .getRankTypeList(pid, page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<RankTypeListBean>() {

                    @Override
                    protected void onFail(d_2 e) {

                    }


                    @Override
                    public void onNext(RankTypeListBean bean) {
                        getV().Loaded(bean, page);
                    }


                });
    }
}
