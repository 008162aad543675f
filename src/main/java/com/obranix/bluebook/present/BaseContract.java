/*
 * Base MVP contracts: views report errors and completion, and presenters attach to and detach from
 * a view of type T.
 */
package com.obranix.bluebook.present;

@SuppressWarnings("UnusedDeclaration")
public interface BaseContract {
    interface BaseView {
        void showError();
        void complete();
    }

    interface BasePresenter<T> {
        void attachView(T view); // 绑定
        void detachView();// 解绑
    }
}
