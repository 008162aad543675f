/*
 * Presenter for ChangeHttpActivity that calls the changeHttp endpoint with path, from and os and
 * hands the resulting ChangeHttpBean to the view's Load method. The request is scheduled, passed
 * through the API transformer and bound to the activity's lifecycle.
 */
package com.obranix.bluebook.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.ChangeHttpActivity;
import com.obranix.bluebook.bean.ChangeHttpBean;
import com.obranix.bluebook.net.Api;

public class ChangeHttpPresent extends XPresent<ChangeHttpActivity> {


    public void CHageHttp(String path,String from,String os){
        Api.getBookInfoService().changeHttp(path,from,os)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<ChangeHttpBean>bindToLifecycle())
                .subscribe(new ApiSubcriber<ChangeHttpBean>() {
                    // Failures are dropped: the view gets no callback, so the screen stays
                    // unchanged when the request fails.
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(ChangeHttpBean changeHttpBean) {
                        getV().Load(changeHttpBean);
                        //显示结果信息
                    }
                });
    }

}
