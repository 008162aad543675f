/*
 * Requests a book's chapter list for BookChaptersActivity and closes the activity's dialog when
 * the request ends, whether it succeeds or fails.
 */
package com.obranix.bluebook.present.detail;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.detail.BookChaptersActivity;
import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.net.Api;

import rx.Subscriber;

public class BookChaptersPresent extends XPresent<BookChaptersActivity> {

    /**
     * A plain rx Subscriber is used instead of ApiSubcriber, so errors arrive as raw Throwables in
     * onError and not as NetError in onFail.
     */
    public void getBookChapters(String bookId) {
        Api.getBookInfoService().getBookChapters(bookId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new Subscriber<BookMixAToc>() {
                    // The dialog is closed here, on completion, and also in onError.
                    @Override
                    public void onCompleted() {
                        // onCompleted follows the last onNext, so on success the dialog closes
                        // only once the stream has ended.
                        getV().dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error ends the stream without onCompleted, so this is the only place
                        // the dialog closes on the failure path.
                        getV().dismissDialog();
                    }

                    @Override
                    public void onNext(BookMixAToc bookMixAToc) {

                    }
                });
    }
}
