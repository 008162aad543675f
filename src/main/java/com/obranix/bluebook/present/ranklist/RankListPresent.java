/*
 * Fetches the ranking home data from the rank-list service, a request that takes no arguments, and
 * passes the decoded bean to the rank list fragment's Loaded method.
 */
package com.obranix.bluebook.present.ranklist;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.rank.RankHomeBean;
import com.obranix.bluebook.fragment.RankListFragment;
import com.obranix.bluebook.net.Api;

public class RankListPresent extends XPresent<RankListFragment> {
    public void getRankHomeList() {
        // bindToLifecycle on the fragment ends the subscription when the fragment's lifecycle
        // ends, so Loaded is not called on a fragment that has gone away.
        Api.getRankListService()
                .getRankHomeList()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<RankHomeBean>() {

                    @Override
                    protected void onFail(NetError error) {

                    }


                    @Override
                    public void onNext(RankHomeBean bean) {
                        getV().Loaded(bean);
                    }
                });
    }
}
