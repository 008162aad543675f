/*
 * Presenter for ClassflyEditActivity: getFeMaleTypes sends type to the classify sub-list endpoint
 * and passes the ClassflyBean to the view's getClassflyData, with the subscription bound to the
 * activity lifecycle.
 */
package com.obranix.bluebook.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.ClassflyEditActivity;
import com.obranix.bluebook.bean.ClassflyBean;
import com.obranix.bluebook.net.Api;

public class ClassEditPresent extends XPresent<ClassflyEditActivity>{


    public void getFeMaleTypes(String type) {
        Api.getClassifyService().postClassifySubList(type)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<ClassflyBean>bindToLifecycle())
                .subscribe(new ApiSubcriber<ClassflyBean>() {
                    // Errors are swallowed, so the view gets neither data nor an error notice.
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(ClassflyBean sexTypeBean) {
                        getV().getClassflyData(sexTypeBean);
                    }
                });

    }
}
