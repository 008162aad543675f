package com.obranix.bluebook.net;

import com.obranix.bluebook.bean.ClassflyBean;
import com.obranix.bluebook.bean.classify.ClassifyHomeBean;
import com.obranix.bluebook.bean.classify.SexTypeBean;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.bean.rank.RankTypeListBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 分类服务
 */
public interface ClassifyService {
    //分类标签
    @GET("category/list_json/{SEX}/{USER_ID}")
    Observable<SexTypeBean> getSexTypes(
            @Path("SEX") String sex,
            @Path("USER_ID") String id);

    //选择分类
    @FormUrlEncoded
    @POST("category/save_category")
    Observable<IsexistBean> postClassifyTypeList(
            @Field("user_id") String userId,
            @Field("sex") String sex,
            @Field("category_ids") String category_ids);

    //分类列表
    @FormUrlEncoded
    @POST("book/category_list")
    Observable<RankTypeListBean> getClassifyTypeList(
            @Field("sex") String sex,
            @Field("category") String category,
            @Field("sort") String sort,
            @Field("finish_type") String finish_type,
            @Field("page") int page
    );

    //分类列表
    @FormUrlEncoded
    @POST("subscribe/getSubscribeManageList")
    Observable<ClassflyBean> postClassifySubList(
            @Field("user_id") String userId
    );

    /***
     * 获取分类侧滑菜单
     */
    @GET("book/category")
    Observable<ClassifyHomeBean> getClassifyHomeBean();


}
