package com.obranix.bluebook.present.choice;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.choice.BannersBean;
import com.obranix.bluebook.bean.choice.ChocieListBean;
import com.obranix.bluebook.fragment.ChoiceFragment;
import com.obranix.bluebook.net.Api;

public class ChoicePresent extends i<ChoiceFragment> {

    /**
     * sex goes to the service unchanged; no value is checked here.
     */
    public void getChoiceList(String sex) {

        Api.getChoiceService().getChoiceList(sex)
                .a(g_2.f())
                .a(g_2.g())
                .a(getV().bindToLifecycle())
                .b(new a_2<ChocieListBean>() {
                    // Failures are dropped; onLoaded is never called for them.
                    @Override
                    protected void onFail(d_2 e) {

                    }

                    @Override
                    public void onNext(ChocieListBean choiceModel) {
                        getV().onLoaded(choiceModel);
                    }
                });
    }


    /**
     * Independent of getChoiceList; either may finish first, so the view must handle them in any
     * order.
     */
    public void getBanners(){
        Api.getChoiceService().getBanners()
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<BannersBean>() {
                    @Override
                    protected void onFail(d_2 e) {

                    }

                    @Override
                    public void onNext(BannersBean bannersBean) {
                        // Banners come through a separate view method, getBanner, not onLoaded.
                        getV().getBanner(bannersBean);
                    }
                });
    }
}
