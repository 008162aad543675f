package com.obranix.bluebook.present.login;

import android.widget.Toast;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.activity.login.SuggestionActivity;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.utils.ToastUtils;

public class SuggestionPresent extends i<SuggestionActivity> {
    public void SendFeedBack(String user_id, String complain_content, String complain_email) {
        Api.getLoginService()
                .SendFeedBack(user_id, complain_content, complain_email)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<IsexistBean>() {
                    @Override
                    protected void onFail(d_2 e) {


                    }


                    @Override
                    public void onNext(IsexistBean bean) {
                        ToastUtils.getSingleToast(bean.getMsg(), Toast.LENGTH_SHORT)
                                .show();
                        getV().finish();
                    }


                });
    }
}
