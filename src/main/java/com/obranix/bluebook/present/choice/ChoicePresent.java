/*
 * Feeds ChoiceFragment with two independent requests to the choice service: a list filtered by a
 * sex value and a set of banners. Each result goes to its own view method, onLoaded or getBanner,
 * so the two can finish in either order.
 */
package com.obranix.bluebook.present.choice;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.choice.BannersBean;
import com.obranix.bluebook.bean.choice.ChocieListBean;
import com.obranix.bluebook.fragment.ChoiceFragment;
import com.obranix.bluebook.net.Api;

public class ChoicePresent extends XPresent<ChoiceFragment> {

    /**
     * sex is passed to the service unchanged.
     */
    public void getChoiceList(String sex) {

        // The scheduler transformer comes before the response check in this chain, while
        // getBanners applies them the other way round.
        Api.getChoiceService().getChoiceList(sex)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<ChocieListBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(ChocieListBean choiceModel) {
                        // Success hands the whole ChocieListBean to the fragment's onLoaded.
                        getV().onLoaded(choiceModel);
                    }
                });
    }


    /**
     * Takes no arguments; the banners request is the same on every call.
     */
    public void getBanners(){
        Api.getChoiceService().getBanners()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<BannersBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(BannersBean bannersBean) {
                        // getBanner receives the bean as returned, independent of the choice list
                        // result.
                        getV().getBanner(bannersBean);
                    }
                });
    }
}
