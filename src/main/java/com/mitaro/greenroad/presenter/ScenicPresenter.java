/*
 * Loads scenic spot details and reads or sets a visitor's collection through ScenicApiImpl. Each
 * method sends its request via HttpManager with a loading dialog and passes the parsed bean to one
 * view method. All three report failure code 1, so the code alone does not tell the view which
 * request failed. Each call also overwrites the inherited subscription field with the latest
 * request.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.CollectGetBean;
import com.mitaro.greenroad.bean.CollectSetBean;
import com.mitaro.greenroad.bean.ScenicDetailBean;
import com.mitaro.greenroad.contract.ScenicContract;
import com.mitaro.greenroad.net.impl.ScenicApiImpl;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;

public class ScenicPresenter extends BasePresenter<ScenicContract.ScenicView>
        implements ScenicContract.ScenicPresenter {

    private ScenicContract.ScenicApi model;

    public ScenicPresenter() {
        model = new ScenicApiImpl();
    }

    /**
     * The detail result goes to showScenicDetail.
     */
    @Override
    public void loadScenicDetail(String scenicId) {
        subscription = HttpManager.getInstance()
                .request(model.fetchScenicDetail(scenicId),
                        new ProgressSubscriber<ScenicDetailBean>(context, true) {
                            @Override
                            protected void onSuccess(ScenicDetailBean scenicDetailBean) {
                                view.showScenicDetail(scenicDetailBean);
                            }

                            @Override
                            protected void onRequestFailed() {
                                view.onFailure(1);
                            }
                        });
    }

    /**
     * Reads the visitor's collection; the result goes to showCollect.
     */
    @Override
    public void getCollect(String visitorId) {
        subscription = HttpManager.getInstance()
                .request(model.getCollect(visitorId),
                        new ProgressSubscriber<CollectGetBean>(context, true) {
                            @Override
                            protected void onSuccess(CollectGetBean collectBean) {
                                view.showCollect(collectBean);
                            }

                            @Override
                            protected void onRequestFailed() {
                                view.onFailure(1);
                            }
                        });
    }

    /**
     * Sends the visitor id and scenic id to setCollect; the returned CollectSetBean goes to
     * showSetCollect.
     */
    @Override
    public void setCollect(String visitorId, String scenicId) {
        subscription = HttpManager.getInstance()
                .request(model.setCollect(visitorId,scenicId),
                        new ProgressSubscriber<CollectSetBean>(context, true) {
                            @Override
                            protected void onSuccess(CollectSetBean collectBean) {
                                view.showSetCollect(collectBean);
                            }

                            @Override
                            protected void onRequestFailed() {
                                view.onFailure(1);
                            }
                        });
    }
}
