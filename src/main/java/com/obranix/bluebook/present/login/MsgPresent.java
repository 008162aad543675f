/*
 * Loads one page of the user's follow messages for the message fragment and passes the reply and
 * page number to its Loaded method. A failed request shows a fixed "获取失败" toast instead of the
 * server's error text.
 */
package com.obranix.bluebook.present.login;

import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.login.UserFollowMsgBean;
import com.obranix.bluebook.fragment.MsgFragment;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.utils.ToastUtils;

public class MsgPresent extends XPresent<MsgFragment> {
    public void getUserFollowMsg(String user_id, int page) {
        Api.getLoginService()
                .getUserFollowMsg(user_id, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<UserFollowMsgBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.getToast("获取失败", Toast.LENGTH_SHORT)
                                .show();
                    }


                    @Override
                    public void onNext(UserFollowMsgBean bean) {
                        // page is captured from the enclosing call, so each reply is paired with
                        // the page it asked for, even when several requests overlap.
                        getV().Loaded(bean, page);
                    }


                });
    }
}
