/*
 * Handles the information list and actions on single items through ActivityApiImpl: listing with
 * paging, keywords and sort, collecting, commenting and cancelling a collect. Each method
 * subscribes the model's Observable through HttpManager and forwards the bean to a view method.
 * Failure codes are 1 for the list, 2 for collect and comment, and 3 for cancel. Only the list
 * call sets the ProgressSubscriber flag to false.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bean.information.result.InfolistBean;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.InformationContract;
import com.mitaro.greenroad.net.impl.ActivityApiImpl;

public class InfoPresenter extends BasePresenter<InformationContract.InformationView> implements InformationContract.InformationPresenter {
    private InformationContract.InformationApi model = new ActivityApiImpl();

    @Override
    public void fetchInfoList(String pageNo, String pageSize, String keywords, String sort) {
        // Paging values arrive as strings, for example pageNo "1" and pageSize "10", and are
        // passed through without parsing, so their format is up to the caller.
        subscription = HttpManager.getInstance().request(model.fetchInfoList(pageNo,pageSize,keywords,sort), new ProgressSubscriber<InfolistBean>(context, false) {
            @Override
            protected void onSuccess(InfolistBean bean) {
                view.showInfoList(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(1);
            }
        });
    }

    @Override
    public void collectInfo(String uid, String seltid) {
        // Every method assigns the same subscription field, so starting one action while another
        // is running leaves only the newer one referenced.
        subscription = HttpManager.getInstance().request(model.collectInfo(uid,seltid), new ProgressSubscriber<BaseReturn>(context, true) {
            @Override
            protected void onSuccess(BaseReturn bean) {
                view.showCollectResult(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(2);
            }
        });
    }

    @Override
    public void commentInfo(String uid, String seltid, String level, String points) {
        subscription = HttpManager.getInstance().request(model.commentInfo(uid,seltid,level,points), new ProgressSubscriber<BaseReturn>(context, true) {
            @Override
            protected void onSuccess(BaseReturn bean) {
                view.showCollectResult(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(2);
            }
        });
    }

    @Override
    public void cancelCollect(String id, String seltid) {
        // The first argument here is id rather than uid, and it goes to the model as given.
        subscription = HttpManager.getInstance().request(model.cancelCollect(id,seltid), new ProgressSubscriber<BaseReturn>(context, true) {
            @Override
            protected void onSuccess(BaseReturn bean) {
                view.showCancelResult(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(3);
            }
        });
    }
}
