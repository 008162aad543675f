/*
 * Posts a book id, a shelf id and a name to the classify service for SexClassifyFragment, which is
 * used here only for lifecycle binding.
 */
package com.obranix.bluebook.present.classify;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.fragment.classify.SexClassifyFragment;
import com.obranix.bluebook.net.Api;

public class ClassifySexListPresent extends XPresent<SexClassifyFragment> {

    /**
     * The three values are sent in the order book_id, book_shelf_id, name.
     */
    public void postClassifyTypeList(String book_id,String book_shelf_id,String name) {
        Api.getClassifyService().postClassifyTypeList(book_id,book_shelf_id,name)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<IsexistBean>() {
                    // A failed post produces no feedback in the fragment.
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(IsexistBean isexistBean) {
                    }
                });
    }
}
