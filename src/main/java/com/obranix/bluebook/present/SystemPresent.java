package com.obranix.bluebook.present;

import android.widget.Toast;

import cn.droidlover.a.g.i;
import cn.droidlover.a.h.a_2;
import cn.droidlover.a.h.d_2;
import cn.droidlover.a.h.g_2;

import com.obranix.bluebook.bean.NoticeBean;
import com.obranix.bluebook.bean.login.SystemMsgBean;
import com.obranix.bluebook.fragment.SystemMsgFragment;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.utils.ToastUtils;

public class SystemPresent extends i<SystemMsgFragment> {

    /**
     * Only failure reaches the user, as a short toast; a successful response is received and
     * discarded.
     */
    public void getNotice(int page) {
        Api.getNoticeService().getNotice(page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<NoticeBean>() {
                    @Override
                    protected void onFail(d_2 e) {
                        ToastUtils.getToast("获取失败", Toast.LENGTH_SHORT).show();
                    }

                    // The NoticeBean is unused; nothing is passed to the view.
                    @Override
                    public void onNext(NoticeBean baseModel) {
                    }
                });
    }

    /**
     * page is used inside the callback, so it must stay effectively final.
     */
    public void getSystemMsg(String user_id, int page) {
        Api.getLoginService().getSystemMsg(user_id, page)
                .a(g_2.g())
                .a(g_2.f())
                .a(getV().bindToLifecycle())
                .b(new a_2<SystemMsgBean>() {
                    // Failures are dropped; Loaded is never called for a failed page.
                    @Override
                    protected void onFail(d_2 e) {
                    }

                    @Override
                    public void onNext(SystemMsgBean systemMsgBean) {
                        // The page goes back with the result because responses arrive later and
                        // the view needs to know which page this one answers.
                        getV().Loaded(systemMsgBean, page);
                    }
                });

    }
}
