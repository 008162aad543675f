/*
 * Submits a discussion entry for a book for BookWriteDiscussActivity. On success it shows the
 * server's message, ends the sending state, posts a WriteDiscussEvent when parent_id is empty, and
 * closes the activity. On failure only the sending state ends, so the user stays on the screen
 * with their input.
 */
package com.obranix.bluebook.present.detail;

import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.detail.BookWriteDiscussActivity;
import com.obranix.bluebook.bean.booklist.BookDiscussBean;
import com.obranix.bluebook.event.WriteDiscussEvent;
import com.obranix.bluebook.net.Api;

public class BookWriteDiscussPresent extends XPresent<BookWriteDiscussActivity> {
    /**
     * All six values are sent to the discuss service in this order, with content and
     * is_book_discuss last.
     */
    public void getBookWriteDiscussList(String user_id, String book_id, String parent_id, String part_id, String content, String is_book_discuss){
        Api.getBookDiscussService()
                .getBookCommentList(user_id,book_id,parent_id,part_id,content,is_book_discuss)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<BookDiscussBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        // sendEnd runs on both paths, so the activity leaves its sending state
                        // whether or not the request succeeds.
                        getV().sendEnd();
                    }

                    @Override
                    public void onNext(BookDiscussBean bookDiscussBean) {
                        // The toast text is the msg field returned in the response.
                        Toast.makeText(getV(), bookDiscussBean.getMsg(), Toast.LENGTH_SHORT).show();
                        getV().sendEnd();
                        // The event is posted only when parent_id is exactly the empty string; any
                        // other value skips it.
                        if(parent_id.equals("")){
                            cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new WriteDiscussEvent());
                        }
                        // finish is called last, after the toast, sendEnd and the optional event.
                        getV().finish();
                    }
                });
    }
}
