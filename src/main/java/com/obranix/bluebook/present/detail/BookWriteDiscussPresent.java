package com.obranix.bluebook.present.detail;

import android.widget.Toast;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.detail.BookWriteDiscussActivity;
import com.obranix.bluebook.bean.booklist.BookDiscussBean;
import com.obranix.bluebook.event.WriteDiscussEvent;
import com.obranix.bluebook.net.Api;

public class BookWriteDiscussPresent extends i<BookWriteDiscussActivity> {
    /**
     * parent_id must not be null, because the success path calls equals on it.
     */
    public void getBookWriteDiscussList(String user_id, String book_id, String parent_id, String part_id, String content, String is_book_discuss){
        Api.getBookDiscussService()
                .getBookCommentList(user_id,book_id,parent_id,part_id,content,is_book_discuss)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<BookDiscussBean>() {
                    // sendEnd runs on failure as well as success, so the view always leaves its
                    // sending state.
                    @Override
                    protected void onFail(d_2 e) {
                        getV().sendEnd();
                    }

                    @Override
                    public void onNext(BookDiscussBean bookDiscussBean) {
                        // The toast uses the activity as its Context, so it runs before finish.
                        Toast.makeText(getV(), bookDiscussBean.getMsg(), Toast.LENGTH_SHORT).show();
                        getV().sendEnd();
                        // WriteDiscussEvent is posted only when parent_id is empty; for any other
                        // parent_id the activity just finishes.
                        if(parent_id.equals("")){
                            cn.droidlover.a.c.a_2.a().a(new WriteDiscussEvent());
                        }
                        getV().finish();
                    }
                });
    }
}
