/*
 * Fetches the data for WelActivity from the login service and, on success, passes the Welbean to
 * the activity's Loaded method.
 */
package com.obranix.bluebook.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.WelActivity;
import com.obranix.bluebook.bean.Welbean;
import com.obranix.bluebook.net.Api;

public class Welpresent extends XPresent<WelActivity> {
    public void getWel() {
        // The scheduler transformer is applied before the response check here, the reverse of most
        // other presenters in this package.
        Api.getLoginService().getWel()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<Welbean>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(Welbean welbean) {
                        // Loaded is called only after the response check has passed.
                        getV().Loaded(welbean);
                    }
                });
    }
}
