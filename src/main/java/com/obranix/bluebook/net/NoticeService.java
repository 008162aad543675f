/*
 * Retrofit endpoint that fetches one page of notices as an RxJava Observable; the int page fills
 * the path's final segment.
 */
package com.obranix.bluebook.net;

import com.obranix.bluebook.bean.NoticeBean;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface NoticeService {

    /*资讯接口*/

    /**
     * 获取公告列表
     * @param page 页码
     */
    @GET("pushs/get_all_list/NOTICE/{page}")
    Observable<NoticeBean> getNotice(@Path("page") int page);

}
