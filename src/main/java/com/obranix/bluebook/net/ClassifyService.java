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

import f.h_2;

/**
 * 分类服务
 */
public interface ClassifyService {
    //分类标签
    @GET("category/list_json/{SEX}/{USER_ID}")
    h_2<SexTypeBean> getSexTypes(
            @Path("SEX") String sex,
            @Path("USER_ID") String id);

    //选择分类
    @FormUrlEncoded
    @POST("category/save_category")
    h_2<IsexistBean> postClassifyTypeList(
            @Field("user_id") String userId,
            @Field("sex") String sex,
            @Field("category_ids") String category_ids);

    //分类列表
    @FormUrlEncoded
    @POST("book/category_list")
    h_2<RankTypeListBean> getClassifyTypeList(
            @Field("sex") String sex,
            @Field("category") String category,
            @Field("sort") String sort,
            @Field("finish_type") String finish_type,
            @Field("page") int page
    );

    //分类列表
    @FormUrlEncoded
    @POST("subscribe/getSubscribeManageList")
    h_2<ClassflyBean> postClassifySubList(
            @Field("user_id") String userId
    );

    /***
     * 获取分类侧滑菜单
     */
    @GET("book/category")
    h_2<ClassifyHomeBean> getClassifyHomeBean();


}
