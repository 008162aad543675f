/*
 * Backs the comment detail screen with two book-info calls. getBookCommentList loads one page of a
 * book's comments, filtered by rateType, and passes the reply to the activity's Loaded method.
 * getDiscussLike sends a like for a single discussion and shows the server's reply or error
 * message as a toast. The two requests are independent and can be made in any order.
 */
package com.obranix.bluebook.present.ranklist;

import android.content.Context;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.rank.CommentDetailActivity;
import com.obranix.bluebook.bean.bookinfo.DiscussLikeBean;
import com.obranix.bluebook.bean.rank.BookCommentBean;
import com.obranix.bluebook.net.Api;

public class CommentDetailPresent extends XPresent<CommentDetailActivity> {
    public void getBookCommentList(String book_id, String rateType, int page) {
        Api.getBookInfoService()
                .getBookCommentList(book_id, rateType, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<BookCommentBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }


                    @Override
                    public void onNext(BookCommentBean bean) {
                       // The page number is not passed back here, so Loaded receives only the
                       // bean.
                       getV().Loaded(bean);
                    }
                });
    }

    public void getDiscussLike(String book_id, String user_id, String discuss_id) {
        Api.getBookInfoService()
                .getDiscussLike(book_id, user_id, discuss_id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<DiscussLikeBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Both outcomes end in a toast, so the user sees either the like result or
                        // the error text, but the activity itself is not told either way.
                        Toast.makeText((Context) getV(), e.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }


                    @Override
                    public void onNext(DiscussLikeBean bean) {
                        Toast.makeText((Context) getV(),bean.getMsg(),Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }
}
