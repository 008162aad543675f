/*
 * Presenter for SearchResultActivity that requests one page of search results for a book query and
 * passes them, parsed as a RankTypeListBean, to the view along with the page number.
 */
package com.obranix.bluebook.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.SearchResultActivity;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.net.Api;

public class SearchResultPresent extends XPresent<SearchResultActivity>{


    /**
     * The anonymous subscriber captures page and passes it back with the result, so the view knows
     * which page a response belongs to.
     */
    public void getSearchList(String book,int page){
        Api.getBookInfoService().getBookSearchList(book,page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<RankTypeListBean>bindToLifecycle())
                .subscribe(new ApiSubcriber<RankTypeListBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(RankTypeListBean listBean) {
                        //显示结果信息
                       getV().getData(listBean, page);
                    }
                });
    }
}
