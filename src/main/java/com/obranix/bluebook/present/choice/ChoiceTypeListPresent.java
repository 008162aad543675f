/*
 * Requests one page of a choice detail list filtered by type, type name and sort, and passes the
 * RankTypeListBean to ChoiceTypeListActivity together with the page that was requested.
 */
package com.obranix.bluebook.present.choice;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.choice.ChoiceTypeListActivity;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.net.Api;

public class ChoiceTypeListPresent extends XPresent<ChoiceTypeListActivity>{

    /**
     * All four filters go to getChoiceDetailList in the same order they are received.
     */
    public void getChoiveTypeList(String type,String typename,String sort,int page){
        Api.getChoiceService().getChoiceDetailList(type,typename,sort,page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<RankTypeListBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(RankTypeListBean rankTypeListBean) {
                        // page is the captured argument, so Loaded can tell a first page from a
                        // later one; for example, a call with page 2 returns Loaded(bean, 2).
                        getV().Loaded(rankTypeListBean,page);
                    }
                });
    }
}
