package com.obranix.bluebook.present;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.ChangeHttpActivity;
import com.obranix.bluebook.bean.ChangeHttpBean;
import com.obranix.bluebook.net.Api;

public class ChangeHttpPresent extends i<ChangeHttpActivity> {


    public void CHageHttp(String path,String from,String os){
        Api.getBookInfoService().changeHttp(path,from,os)
                .a(g_2.f())
                .a(g_2.g())
                .a(getV().<ChangeHttpBean>bindToLifecycle())
                .b(new a_2<ChangeHttpBean>() {
                    @Override
                    protected void onFail(d_2 e) {
                    }

                    @Override
                    public void onNext(ChangeHttpBean changeHttpBean) {
                        getV().Load(changeHttpBean);
                        //显示结果信息
                    }
                });
    }

}
