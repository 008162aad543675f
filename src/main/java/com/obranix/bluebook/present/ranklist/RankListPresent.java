package com.obranix.bluebook.present.ranklist;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.rank.RankHomeBean;
import com.obranix.bluebook.fragment.RankListFragment;
import com.obranix.bluebook.net.Api;

public class RankListPresent extends i<RankListFragment> {
    public void getRankHomeList() {
        Api.getRankListService()
                .getRankHomeList()
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<RankHomeBean>() {

                    @Override
                    protected void onFail(d_2 error) {

                    }


                    @Override
                    public void onNext(RankHomeBean bean) {
                        getV().Loaded(bean);
                    }
                });
    }
}
