/*
 * Serves SystemMsgFragment with two paged requests: one for notices from the notice service and
 * one for a user's system messages from the login service. Each request goes through the same
 * response check, thread switch and lifecycle binding, so late replies are dropped once the
 * fragment's lifecycle ends. Only the system-message result is handed to the fragment, together
 * with the page it was asked for.
 */
package com.obranix.bluebook.present;

import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.NoticeBean;
import com.obranix.bluebook.bean.login.SystemMsgBean;
import com.obranix.bluebook.fragment.SystemMsgFragment;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.utils.ToastUtils;

public class SystemPresent extends XPresent<SystemMsgFragment> {

    /**
     * Pages are numbered by the caller; the notice service receives page exactly as given.
     */
    public void getNotice(int page) {
        Api.getNoticeService().getNotice(page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<NoticeBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A short toast built by ToastUtils is the only reaction to a failed
                        // notice request.
                        ToastUtils.getToast("获取失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(NoticeBean baseModel) {
                    }
                });
    }

    /**
     * The user id and page are passed straight to the login service's system-message endpoint.
     */
    public void getSystemMsg(String user_id, int page) {
        Api.getLoginService().getSystemMsg(user_id, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<SystemMsgBean>() {
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(SystemMsgBean systemMsgBean) {
                        // page is the method argument captured by the inner class, so Loaded gets
                        // back the same page number that was requested.
                        getV().Loaded(systemMsgBean, page);
                    }
                });

    }
}
