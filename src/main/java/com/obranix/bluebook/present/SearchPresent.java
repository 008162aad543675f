/*
 * Presenter for BookSearchActivity that loads hot search words from the book info service and
 * passes the HotWordBean to the view's getHotWord, with the subscription tied to the activity
 * lifecycle.
 */
package com.obranix.bluebook.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.BookSearchActivity;
import com.obranix.bluebook.bean.HotWordBean;
import com.obranix.bluebook.net.Api;

public class SearchPresent extends XPresent<BookSearchActivity>{

    //获取热词
    public void getHotWords(){
        Api.getBookInfoService().getHotWords()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<HotWordBean>bindToLifecycle())
                .subscribe(new ApiSubcriber<HotWordBean>() {
                    // On failure the view is not called, so it keeps whatever it showed before.
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(HotWordBean bean) {
                        getV().getHotWord(bean);
                        //显示结果
                    }
                });
    }

}
