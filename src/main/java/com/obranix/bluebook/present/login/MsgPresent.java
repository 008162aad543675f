package com.obranix.bluebook.present.login;

import android.widget.Toast;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.login.UserFollowMsgBean;
import com.obranix.bluebook.fragment.MsgFragment;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.utils.ToastUtils;

public class MsgPresent extends i<MsgFragment> {
    public void getUserFollowMsg(String user_id, int page) {
        Api.getLoginService()
                .getUserFollowMsg(user_id, page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<UserFollowMsgBean>() {
                    @Override
                    protected void onFail(d_2 e) {
                        ToastUtils.getToast("获取失败", Toast.LENGTH_SHORT)
                                .show();
                    }


                    @Override
                    public void onNext(UserFollowMsgBean bean) {
                        getV().Loaded(bean, page);
                    }


                });
    }
}
