/*
 * Changes a logged-in user's password on the server, given the old and new values. On success the
 * activity is closed, the new password is written to the private "user" preferences under "pwd",
 * and the server's message is shown. On failure the error message is shown as a toast and logged.
 */
package com.obranix.bluebook.present.login;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.login.ChagePwdActivity;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.utils.ToastUtils;

public class ChagePwdPresent extends XPresent<ChagePwdActivity> {
    /**
     * new_pwd is final because the anonymous subscriber reads it in onNext, and stores it only
     * after the server has accepted the change.
     */
    public void UserchagePwd(String user_id, String old_pwd, final String new_pwd) {
        Api.getLoginService()
                .UserchagePwd(user_id, old_pwd, new_pwd)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<IsexistBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.getSingleToast(error.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                        Log.d("appdebug", error.getMessage());
                    }


                    @Override
                    public void onNext(IsexistBean bean) {
                        getV().finish();
                        // commit() writes the preference synchronously and returns only once the
                        // value is saved.
                        getV().getSharedPreferences("user",
                                Context.MODE_PRIVATE)
                                .edit()
                                .putString("pwd", new_pwd)
                                .commit();
                        ToastUtils.getSingleToast(bean.getMsg(), Toast.LENGTH_SHORT)
                                .show();


                    }


                })


        ;
    }
}
