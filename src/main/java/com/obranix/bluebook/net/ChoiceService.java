/*
 * Retrofit interface for the featured page: its list, its banners and paged detail lists. Each
 * call returns an RxJava Observable of the parsed bean.
 */
package com.obranix.bluebook.net;

import com.obranix.bluebook.bean.choice.BannersBean;
import com.obranix.bluebook.bean.choice.ChocieListBean;
import com.obranix.bluebook.bean.rank.RankTypeListBean;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ChoiceService {

    @GET("book/page_select_list/{USER_ID}")
    Observable<ChocieListBean> getChoiceList(
            @Path("USER_ID")String userId);

    @GET("banner/banner_list")
    Observable<BannersBean> getBanners();

    /**
     * The caller's recommend value becomes the first segment after book/, so it chooses which
     * endpoint is hit.
     */
    @GET("book/{recommend}/{SEX}/{TYPE}/{PAGE}")
    Observable<RankTypeListBean> getChoiceDetailList(@Path("recommend")String recommend,
                                                     @Path("SEX")String sex,
                                                     @Path("TYPE")String type,
                                                     @Path("PAGE")int page);

}
