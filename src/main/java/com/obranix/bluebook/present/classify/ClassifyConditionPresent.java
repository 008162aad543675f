/*
 * Fetches one page of a classify list filtered by gender, type, sort and state, and hands the
 * RankTypeListBean to ClassifyConditionFragment with the requested page.
 */
package com.obranix.bluebook.present.classify;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.fragment.classify.ClassifyConditionFragment;
import com.obranix.bluebook.net.Api;

public class ClassifyConditionPresent extends XPresent<ClassifyConditionFragment> {

    /**
     * The five filter values are forwarded to the classify service in the order received.
     */
    public void getClassifySexList(String book_gender,String type,String sort,String state,int page) {
        Api.getClassifyService().getClassifyTypeList(book_gender,type,sort,state,page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<RankTypeListBean>() {
                    @Override
                    protected void onFail(NetError e) {
                    }
                    @Override
                    public void onNext(RankTypeListBean sexTypeBean) {
                        // The bean and the captured page go together to Loaded; a call for page 0
                        // arrives as Loaded(bean, 0).
                        getV().Loaded(sexTypeBean,page);
                    }
                });
    }

}
