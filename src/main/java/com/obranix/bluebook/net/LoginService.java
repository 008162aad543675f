package com.obranix.bluebook.net;

import com.obranix.bluebook.bean.LevelBean;
import com.obranix.bluebook.bean.Welbean;
import com.obranix.bluebook.bean.login.BookTicketBean;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.bean.login.LoginBean;
import com.obranix.bluebook.bean.login.MyBookdiscussBean;
import com.obranix.bluebook.bean.login.RegisterBean;
import com.obranix.bluebook.bean.login.SendCodeBean;
import com.obranix.bluebook.bean.login.SystemMsgBean;
import com.obranix.bluebook.bean.login.ThreeLoginBean;
import com.obranix.bluebook.bean.login.UpImageBean;
import com.obranix.bluebook.bean.login.UserFollowMsgBean;
import com.obranix.bluebook.bean.login.UserInfoBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

import okhttp3.MultipartBody;

public interface LoginService {
    /**
     * 网站欢迎页面接口
     */
    @GET("config/json/BOOT")
    Observable<Welbean> getWel();

    /**
     * 用户查询是否存在接口
     * @param PHONE 手机号码
     */
    @GET("user/is_user_exist/{PHONE}")
    Observable<IsexistBean> getIsexist(@Path("PHONE") String PHONE);

    /**
     * 发送注册短信验证码
     * @param PHONE 手机号码
     * @param AREA_NUM 地址码
     */
    @GET("user/send_sms_code/{PHONE}/{AREA_NUM}")
    Observable<SendCodeBean> getRegisterCode(@Path("PHONE") String PHONE, @Path("AREA_NUM") String AREA_NUM);

    /**
     * 发送重置密码短信验证码
     * @param PHONE 手机号码
     * @param AREA_NUM 地址码
     */
    @GET("user/send_forget_sms_code/{PHONE}/{AREA_NUM}")
    Observable<SendCodeBean> getForgetCode(@Path("PHONE") String PHONE, @Path("AREA_NUM") String AREA_NUM);

    /**
     * 注册
     * @param phone 手机号码
     * @param psd 用户密码
     */
    @FormUrlEncoded
    @POST("user/register/")
    Observable<RegisterBean> userRegister(@Field("phone") String phone, @Field("password") String psd);

    /**
     * 登录
     * @param phone 用户名/手机号
     * @param psd 用户密码
     */
    @FormUrlEncoded
    @POST("user/login/")
    Observable<LoginBean> userLogin(@Field("phone") String phone, @Field("password") String psd);

    /**
     * 修改密码
     * @param phone 手机号码
     * @param psd 用户密码
     */
    @FormUrlEncoded
    @POST("user/modify_password")
    Observable<IsexistBean> changePwd(@Field("phone") String phone, @Field("password") String psd);

    /**
     * 第三方登录
     * @param open_id 第三方用户唯一标识
     * @param nickname 用户姓名
     * @param avatar 用户头像
     */
    @FormUrlEncoded
    @POST("user/deal_with_openid")
    Observable<ThreeLoginBean> threeLogin(@Field("open_id") String open_id, @Field("nickname") String nickname, @Field("avatar") String avatar);

    /**
     * 获取用户信息
     * @param user_id 用户唯一标识
     */
    @GET("user/get_user_info/{USER_ID}/")
    Observable<UserInfoBean> getUserInfo(@Path("USER_ID") String user_id);

    /**
     * 修改个人信息
     * @param user_id 用户唯一标识
     * @param sex 性别
     * @param nickname 昵称
     * @param avatar 头像
     * @param birth 生日
     */
    @FormUrlEncoded
    @POST("user/update_user_info")
    Observable<UserInfoBean> upUserInfo(@Field("user_id") String user_id, @Field("sex") String sex, @Field("nickname") String nickname, @Field("avatar") String avatar, @Field("birth") String birth);

    /**
     * 通用上传图片
     */
    @Multipart
    @POST("publish/upload_image")
    Observable<UpImageBean> upImage(@Part MultipartBody.Part file);

    /**
     * 更改密码
     * @param phone 手机号码
     * @param old_password 旧密码
     * @param password 新密码
     */
    @FormUrlEncoded
    @POST("user/update_password")
    Observable<IsexistBean> UserchagePwd(@Field("phone") String phone, @Field("old_password") String old_password, @Field("password") String password);

    /**
     * 用户意见反馈
     * @param user_id 用户ID
     * @param title 标题
     * @param description 内容描述
     */
    @FormUrlEncoded
    @POST("user/create_feedback")
    Observable<IsexistBean> SendFeedBack(@Field("user_id") String user_id, @Field("title") String title, @Field("description") String description);

    /**
     * 获取用户系统消息
     * @param user_id 用户id
     * @param page 页码
     */
    @GET("user/system_message/{USER_ID}/{PAGE}")
    Observable<SystemMsgBean> getSystemMsg(@Path("USER_ID") String user_id, @Path("PAGE") int page);


    /**
     * 用户共享成功接口
     * @param user_id 用户id
     * @param type 共享类型
     */
    @GET("user/share_success/{USER_ID}/{type}")
    Observable<IsexistBean> addTickets(@Path("USER_ID") String user_id, @Path("type") String type);


    /**
     * 获取用户的书券信息
     * @param user_id 用户id
     * @param page 页码
     */
    @GET("user/get_user_ticket/{USER_ID}/{PAGE}")
    Observable<BookTicketBean> getBookTicket(@Path("USER_ID") String user_id, @Path("PAGE") int page);

    /**
     * 获取用户的追书消息
     * @param user_id 用户id
     * @param page 页码
     */
    @GET("book/user_follows/{USER_ID}/{PAGE}")
    Observable<UserFollowMsgBean> getUserFollowMsg(@Path("USER_ID") String user_id, @Path("PAGE") int page);

    /**
     * 获取用户的评论消息
     * @param user_id 用户id
     * @param page 页码
     */
    @GET("book/user_comments/{USER_ID}/{PAGE}")
    Observable<MyBookdiscussBean> getMyBookDiscuss(@Path("USER_ID") String user_id, @Path("PAGE") int page);

    /**
     * 获取用户等级
     * @param user_id 用户id
     */
    @GET("user/get_user_rank/{USER_ID}")
    Observable<LevelBean> getLevel(@Path("USER_ID") String user_id);


}
