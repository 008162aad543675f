package com.obranix.bluebook.present.login;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.login.ChagePwdActivity;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.utils.ToastUtils;

public class ChagePwdPresent extends i<ChagePwdActivity> {
    public void UserchagePwd(String user_id, String old_pwd, final String new_pwd) {
        Api.getLoginService()
                .UserchagePwd(user_id, old_pwd, new_pwd)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<IsexistBean>() {

                    @Override
                    protected void onFail(d_2 error) {
                        Log.d("appdebug", error.getMessage());
                    }


                    @Override
                    public void onNext(IsexistBean bean) {
                        getV().finish();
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
