package com.obranix.bluebook.present.ranklist;

import android.content.Context;
import android.widget.Toast;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.rank.CommentDetailActivity;
import com.obranix.bluebook.bean.bookinfo.DiscussLikeBean;
import com.obranix.bluebook.bean.rank.BookCommentBean;
import com.obranix.bluebook.net.Api;

public class CommentDetailPresent extends i<CommentDetailActivity> {
    public void getBookCommentList(String book_id, String rateType, int page) {
        Api.getBookInfoService()
                .getBookCommentList(book_id, rateType, page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<BookCommentBean>() {
                    @Override
                    protected void onFail(d_2 e) {

                    }


                    @Override
                    public void onNext(BookCommentBean bean) {
                       getV().Loaded(bean);
                    }
                });
    }

    public void getDiscussLike(String book_id, String user_id, String discuss_id) {
        Api.getBookInfoService()
                .getDiscussLike(book_id, user_id, discuss_id)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<DiscussLikeBean>() {
                    @Override
                    protected void onFail(d_2 e) {

                    }


                    @Override
                    public void onNext(DiscussLikeBean bean) {
                        Toast.makeText((Context) getV(),bean.getMsg(),Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }
}
