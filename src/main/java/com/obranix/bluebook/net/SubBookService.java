/*
 * Retrofit form-encoded POST endpoints for a user's subscriptions, each returning an RxJava
 * Observable of the parsed response.
 */
package com.obranix.bluebook.net;

import com.obranix.bluebook.bean.SubBooksListBean;
import com.obranix.bluebook.bean.SubClassflyListBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both methods post the same user_id and type fields to the same path and differ only in the bean
 * Gson parses the response into, so the type value the caller passes decides which list the server
 * returns.
 */
public interface SubBookService {

    /**
     * 获取图书圈子列表
     * @param user_id 用户id
     * @param type 列表类型
     */
    @FormUrlEncoded
    @POST("subscribe/getUserSubscribeList")
    Observable<SubClassflyListBean> getClassFlyList(@Field("user_id") String user_id, @Field("type") int type);

    /**
     * 获取书籍订阅列表
     * @param user_id 用户id
     * @param type 列表类型
     */
    @FormUrlEncoded
    @POST("subscribe/getUserSubscribeList")
    Observable<SubBooksListBean> getBookCommentList(@Field("user_id") String user_id, @Field("type") int type);
}
