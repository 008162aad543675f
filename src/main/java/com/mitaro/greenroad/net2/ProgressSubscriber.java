/*
 * Base subscriber for network requests that can show a loading dialog while a request runs, turns
 * errors into a toast plus an onRequestFailed call, and passes each result to onSuccess. onStart
 * opens the dialog and either onCompleted or onError closes it, so subclasses only supply the two
 * abstract callbacks.
 */
package com.mitaro.greenroad.net2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.mitaro.greenroad.activity.LoginActivity;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.widget.LoadingDialog;

import rx.Subscriber;

public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    /* 用于显示进度对话框 */
    private LoadingDialog loadingDialog;

    private boolean showLoading;
    private Context context;

    public ProgressSubscriber(Context context, boolean showLoading) {
        this.showLoading = showLoading;
        this.context = context;
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(context, "网络链接超时，请重试", Toast.LENGTH_SHORT).show();
        Logger.d(e.getMessage(), new Object[0]);
        onRequestFailed();
        dismissLoadingDialog();
    }

    @Override
    public void onNext(T t) {

        // A result whose string form contains -106 clears the stored session and shows a dialog
        // whose callback starts LoginActivity; onSuccess is still called afterwards for the same
        // result.
        if (t.toString().contains("-106")) {
            LoginChecker.getInstance().clearSession();

            // A failure while showing the dialog is only logged, so the result still reaches
            // onSuccess.
            try {
                new DialogUtils().showSingleButtonDialogWithCancel(context, "登陆超时,请重新登录", true, new OnValueChangedListener() {
                    @Override
                    public void onValueChanged(int position) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                });

            } catch (Exception e) {
                Logger.d(e.getMessage(), new Object[0]);
            }
        }
        onSuccess(t);
    }

    /**
     * RxJava calls onStart on the subscribing thread before subscribeOn moves the work to io, so
     * the dialog is created on the caller's thread.
     */
    @Override
    public void onStart() {
        super.onStart();
        showLoadingDialog();
    }

    private void showLoadingDialog() {
        if (showLoading) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    /**
     * loadingDialog stays null when showLoading is false, hence the null check; both onCompleted
     * and onError dismiss because only one of them ends a given request.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected abstract void onRequestFailed();

    protected abstract void onSuccess(T t);
}
