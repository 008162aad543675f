/*
 * Retrofit interface for posting a comment on a book, liking a comment and posting a reply to a
 * comment. Each method returns an RxJava Observable that gives the response body parsed into the
 * named bean.
 */
package com.obranix.bluebook.net;

import com.obranix.bluebook.bean.booklist.BookDiscussBean;
import com.obranix.bluebook.bean.login.IsexistBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface BookDiscussService {

    /**
     *  评论
     */
    @FormUrlEncoded
    @POST("book/create_comment")
    Observable<BookDiscussBean> getBookCommentList(@Field("user_id")String userId,
                                                   @Field("book_id")String bookId,
                                                   @Field("parent_id")String parentId,
                                                   @Field("star")String star,
                                                   @Field("title")String title,
                                                   @Field("content")String content);


    /**
     *   评论点赞
     */
    @GET("book/comment_like/{USER_ID}/{COMMENT_ID}/{STATUS}")
    Observable<IsexistBean> likeComment(@Path("USER_ID")String userId,
                                        @Path("COMMENT_ID")String commentId,
                                        @Path("STATUS")String status);

    /**
     *  发表回复
     */
    @FormUrlEncoded
    @POST("book/create_comment_follow")
    Observable<BookDiscussBean> postCommentDiscuss(@Field("user_id")String userId,
                                                   @Field("comment_id")String commentId,
                                                   @Field("content")String content);
}
