/*
 * Presenter for MaleFragment with two classify requests, each passed through the API transformer,
 * the scheduler and the fragment's lifecycle binding. postClassifyTypeList sends gender, major and
 * minor but discards the response, while getMaleTypes asks for sex types with the fixed gender
 * value "1" and forwards the SexTypeBean to the view's getMaletype.
 */
package com.obranix.bluebook.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.classify.SexTypeBean;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.fragment.classify.MaleFragment;
import com.obranix.bluebook.net.Api;

public class MalePresent extends XPresent<MaleFragment> {

    public void postClassifyTypeList(String gender, String major, String minor) {
        Api.getClassifyService().postClassifyTypeList(gender,major,minor)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<IsexistBean>bindToLifecycle())
                .subscribe(new ApiSubcriber<IsexistBean>() {
                    // Neither callback reaches the fragment, so success and failure look the same
                    // to it.
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(IsexistBean isexistBean) {
                    }
                });
    }

    public void getMaleTypes(String types) {
        // The literal "1" is what separates this request from FemalePresent.getFeMaleTypes, which
        // sends "2"; types is passed through unchanged.
        Api.getClassifyService().getSexTypes("1",types)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<SexTypeBean>bindToLifecycle())
                .subscribe(new ApiSubcriber<SexTypeBean>() {
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(SexTypeBean sexTypeBean) {
                        getV().getMaletype(sexTypeBean);
                    }
                });
    }
}
