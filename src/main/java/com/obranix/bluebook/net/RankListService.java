/*
 * Retrofit GET endpoints for rankings: one returns the ranking home list, and the other returns
 * one page of a single ranking chosen by its TYPE and PAGE path segments.
 */
package com.obranix.bluebook.net;

import com.obranix.bluebook.bean.rank.RankHomeBean;
import com.obranix.bluebook.bean.rank.RankTypeListBean;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface RankListService {

    /*所有榜单*/

    /**
     * 排行榜接口
     */
    @GET("book/page_rank_list")
    Observable<RankHomeBean> getRankHomeList();

    /**
     * 获取某个排行榜接口
     */
    @GET("book/get_rank/{TYPE}/{PAGE}")
    Observable<RankTypeListBean> getRankTypeList(@Path("TYPE") String TYPE, @Path("PAGE") int PAGE);
}
