/*
 * Sends a user's feedback text and contact email to the server from the suggestion screen. Success
 * shows the server's message and closes the activity. Failure shows the error message and leaves
 * the screen open, so the user can send again.
 */
package com.obranix.bluebook.present.login;

import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.login.SuggestionActivity;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.utils.ToastUtils;

public class SuggestionPresent extends XPresent<SuggestionActivity> {
    public void SendFeedBack(String user_id, String complain_content, String complain_email) {
        Api.getLoginService()
                .SendFeedBack(user_id, complain_content, complain_email)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<IsexistBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.getSingleToast(e.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }


                    @Override
                    public void onNext(IsexistBean bean) {
                        // The message is shown before finish(), and the activity closes only after
                        // the server replies, so a failed send never closes the screen.
                        ToastUtils.getSingleToast(bean.getMsg(), Toast.LENGTH_SHORT)
                                .show();
                        getV().finish();
                    }


                });
    }
}
