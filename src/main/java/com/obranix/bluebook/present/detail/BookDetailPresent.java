/*
 * Backs BookDetailActivity with several independent requests: book details, adding the book to the
 * shelf, the chapter list, and reading, adding or cutting tickets. Each request goes through the
 * same response check, thread switch and lifecycle binding, and results reach the activity through
 * Loaded, LoadTicket, dismissDialog or toasts. Adding to the shelf also posts a
 * BookCaseRefreshEvent on the shared bus, so other components can react without this presenter
 * knowing about them. Calls do not depend on one another and can run in any order.
 */
package com.obranix.bluebook.present.detail;

import android.util.Log;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.obranix.bluebook.bean.bookinfo.BookDetailBean;
import com.obranix.bluebook.bean.booklist.BookAddBean;
import com.obranix.bluebook.bean.login.BookTicketBean;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.event.BookCaseRefreshEvent;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.utils.ToastUtils;

import rx.Subscriber;

public class BookDetailPresent extends XPresent<BookDetailActivity> {

    /**
     * Both ids are sent to the book-info service, so the detail returned can depend on the user as
     * well as the book.
     */
    public void getBookDetail(String bookId, String user_id) {
        Api.getBookInfoService().getBookDetail(bookId, user_id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new Subscriber<BookDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The activity is passed as the Context for the toast, and the message is
                        // the Throwable's own text.
                        Toast.makeText(getV(), e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(BookDetailBean bookDetailBean) {
                        // The whole BookDetailBean is handed to the activity, which renders it.
                        getV().Loaded(bookDetailBean);
                    }
                });
    }


    /**
     * On success a toast is shown and a BookCaseRefreshEvent is posted; on failure a toast
     * shows the error message.
     */
    public void getAddCase(String user_id, String book_id) {
        // The user id comes first and the book id second, matching the order of the service call.
        Api.getBookInfoService().getAddBookCase(user_id, book_id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<BookAddBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        Toast.makeText(getV(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BookAddBean bookDetailBean) {
                        ToastUtils.getSingleToast("加入书架成功", Toast.LENGTH_SHORT).show();
                        // The event goes to the shared bus, so any subscriber registered for
                        // BookCaseRefreshEvent is notified; this presenter does not update the
                        // shelf itself.
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new BookCaseRefreshEvent());

                    }
                });
    }

    /**
     * The dialog is closed in onNext and also in onFail, where a toast shows the error.
     */
    public void getBookChapters(String bookId) {
        Api.getBookInfoService().getBookChapters(bookId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<BookMixAToc>() {

                    @Override
                    protected void onFail(NetError e) {
                        // The dialog is dismissed before the toast, so the error text appears
                        // after the loading indicator is gone.
                        getV().dismissDialog();
                        Toast.makeText(getV(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BookMixAToc bookMixAToc) {
                        getV().dismissDialog();
                    }
                });
    }


    /**
     * type is passed to the login service unchanged alongside the user id.
     */
    public void getBooktickets(String user_id, int type) {
        Api.getLoginService().getBookTicket(user_id, type)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<BookTicketBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A failure is logged at debug level under the tag "error" and nothing
                        // reaches the activity.
                        Log.d("error", e.getMessage());
                    }

                    @Override
                    public void onNext(BookTicketBean bookTicketBean) {

                        // LoadTicket is a separate entry point from Loaded, so ticket data and
                        // book details can arrive independently.
                        getV().LoadTicket(bookTicketBean);
                    }
                });
    }


    /**
     * The scheduler transformer runs before the response check in this chain, unlike the
     * neighbouring methods.
     */
    public void addTickects(String user_id, String bookId) {
        Api.getLoginService().addTickets(user_id, bookId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<IsexistBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(IsexistBean bookTicketBean) {

                    }
                });
    }


    /**
     * Only the user_book_token_id is sent, through the book-info service rather than the login
     * service used for the other ticket calls.
     */
    public void cutTickect(String user_book_token_id) {
        Api.getBookInfoService().cutTickect(user_book_token_id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<IsexistBean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(IsexistBean bookTicketBean) {

                    }
                });
    }
}
