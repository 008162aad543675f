/*
 * Issues two classify-service requests for type lists that differ only in the fixed first argument
 * they send, "1" or "2", each combined with the caller's minor value. Both chains share the same
 * response check, thread switch and lifecycle binding as ClassifyFragment.
 */
package com.obranix.bluebook.present.classify;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.classify.SexTypeBean;
import com.obranix.bluebook.fragment.ClassifyFragment;
import com.obranix.bluebook.net.Api;

public class ClassifyPresent extends XPresent<ClassifyFragment> {

    /**
     * minor is passed through unchanged as the second argument.
     */
    public void getMaleTypes(String minor) {
        // The first argument is fixed at "1" for this method.
        Api.getClassifyService().getSexTypes("1",minor)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<SexTypeBean>() {
                    @Override
                    protected void onFail(NetError e) {
                    }
                    @Override
                    public void onNext(SexTypeBean sexTypeBean) {
                    }
                });
    }

    /**
     * Matches getMaleTypes except for the fixed first argument.
     */
    public void getFeMaleTypes(String minor) {
        // The first argument is fixed at "2" here.
        Api.getClassifyService().getSexTypes("2",minor)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<SexTypeBean>() {
                    @Override
                    protected void onFail(NetError e) {
                    }
                    @Override
                    public void onNext(SexTypeBean sexTypeBean) {
                    }
                });
    }
}
