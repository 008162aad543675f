package com.obranix.bluebook.present.detail;

import android.widget.Toast;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.detail.WriteCommentDiscussActivity;
import com.obranix.bluebook.bean.booklist.BookDiscussBean;
import com.obranix.bluebook.event.WriteCommentDiscussEnvent;
import com.obranix.bluebook.net.Api;

public class WriteCommentDiscussPresent extends i<WriteCommentDiscussActivity> {
    /**
     * On success the server message is shown, an event is posted, and the activity closes;
     * failures change nothing.
     */
    public void postCommentDiscuss(String user_id,String book_id,String user_book_comment_id){
        Api.getBookDiscussService().postCommentDiscuss(user_id,book_id,user_book_comment_id)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<BookDiscussBean>() {
                    // A failed post leaves the activity open with no message.
                    @Override
                    protected void onFail(d_2 e) {

                    }

                    @Override
                    public void onNext(BookDiscussBean bookDiscussBean) {
                        // The toast uses the activity as its Context, so it comes before finish.
                        Toast.makeText(getV(), bookDiscussBean.getMsg(), Toast.LENGTH_SHORT).show();
                        cn.droidlover.a.c.a_2.a().a(new WriteCommentDiscussEnvent());
                        getV().finish();
                    }
                });
    }
}
