package com.obranix.bluebook.present;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.SearchResultActivity;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.net.Api;

public class SearchResultPresent extends i<SearchResultActivity>{


    public void getSearchList(String book,int page){
        Api.getBookInfoService().getBookSearchList(book,page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().<RankTypeListBean>bindToLifecycle())
                .b(new a_2<RankTypeListBean>() {
                    @Override
                    protected void onFail(d_2 e) {

                    }

                    @Override
                    public void onNext(RankTypeListBean listBean) {
                        //显示结果信息
                       getV().getData(listBean, page);
                    }
                });
    }
}
