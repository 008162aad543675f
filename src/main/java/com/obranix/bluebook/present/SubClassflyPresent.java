/*
 * Loads one page of the class-fly list for a book id and forwards the result to the attached
 * SubClassflyFragment through getData. Only the success path reaches the fragment.
 */
package com.obranix.bluebook.present;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.SubClassflyListBean;
import com.obranix.bluebook.fragment.SubClassflyFragment;
import com.obranix.bluebook.net.Api;

public class SubClassflyPresent extends XPresent<SubClassflyFragment> {


    /**
     * book_id and page go to the service unchanged, so the same page can be requested again with
     * the same arguments.
     */
    public void getSubClassfly(String book_id, int page) {
        Api.getSubBookService().getClassFlyList(book_id, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<SubClassflyListBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        // On failure the NetError is only written to the log under the tag "test";
                        // the fragment gets no callback, so its screen keeps whatever it showed
                        // before.
                        Log.i("test", e.toString());
                    }

                    @Override
                    public void onNext(SubClassflyListBean leisureListBean) {
                        getV().getData(leisureListBean);
                    }
                });


    }
}
