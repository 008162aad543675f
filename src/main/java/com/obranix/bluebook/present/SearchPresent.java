package com.obranix.bluebook.present;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.BookSearchActivity;
import com.obranix.bluebook.bean.HotWordBean;
import com.obranix.bluebook.net.Api;

public class SearchPresent extends i<BookSearchActivity>{

    //获取热词
    public void getHotWords(){
        Api.getBookInfoService().getHotWords()
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().<HotWordBean>bindToLifecycle())
                .b(new a_2<HotWordBean>() {
                    @Override
                    protected void onFail(d_2 e) {

                    }

                    @Override
                    public void onNext(HotWordBean bean) {
                        getV().getHotWord(bean);
                        //显示结果
                    }
                });
    }

}
