/*
 * Loads one page of a ranking list, selected by pid, from the rank-list service. It passes the
 * reply and its page number to the detail rank activity's Loaded method.
 */
package com.obranix.bluebook.present.ranklist;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.rank.DetailRankActivity;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.net.Api;

public class DetailRankPresent extends XPresent<DetailRankActivity> {
    public void getRankTypeList(String pid, int page) {
        Api.getRankListService()
                .getRankTypeList(pid, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<RankTypeListBean>() {

                    @Override
                    protected void onFail(NetError e) {

                    }


                    @Override
                    public void onNext(RankTypeListBean bean) {
                        // The page comes from the enclosing call, so the activity gets the page
                        // number that each reply belongs to.
                        getV().Loaded(bean, page);
                    }


                });
    }
}
