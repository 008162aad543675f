/*
 * Sends a comment-discussion request for WriteCommentDiscussActivity. On success it shows the
 * server's message, posts a WriteCommentDiscussEnvent on the shared bus and closes the activity.
 */
package com.obranix.bluebook.present.detail;

import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.detail.WriteCommentDiscussActivity;
import com.obranix.bluebook.bean.booklist.BookDiscussBean;
import com.obranix.bluebook.event.WriteCommentDiscussEnvent;
import com.obranix.bluebook.net.Api;

public class WriteCommentDiscussPresent extends XPresent<WriteCommentDiscussActivity> {
    /**
     * The three ids are sent in the order user_id, book_id, user_book_comment_id.
     */
    public void postCommentDiscuss(String user_id,String book_id,String user_book_comment_id){
        Api.getBookDiscussService().postCommentDiscuss(user_id,book_id,user_book_comment_id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<BookDiscussBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(BookDiscussBean bookDiscussBean) {
                        // The toast shows the msg from the response, using the activity as its
                        // Context.
                        Toast.makeText(getV(), bookDiscussBean.getMsg(), Toast.LENGTH_SHORT).show();
                        // The event is posted before finish, so bus subscribers are notified while
                        // the activity is still open.
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new WriteCommentDiscussEnvent());
                        // The activity closes only on success; a failure leaves it open without
                        // any message.
                        getV().finish();
                    }
                });
    }
}
