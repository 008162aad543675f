/*
 * Searches information through InfoListApiImpl. searchInfo forwards the select, search and
 * access_token strings to the model, subscribes through HttpManager with a ProgressSubscriber
 * flagged false, and hands the InfolistBean to showSearchResult.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.information.result.InfolistBean;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.InfoSearchContract;
import com.mitaro.greenroad.net.impl.InfoListApiImpl;

public class NewsPresenter extends BasePresenter<InfoSearchContract.InfoSearchView> implements InfoSearchContract.InfoSearchPresenter {

    private InfoSearchContract.InfoSearchApi model = new InfoListApiImpl();

    @Override
    public void searchInfo(String select, String search, String access_token) {
        // The token is passed with each call rather than kept in the presenter, so every search
        // needs it again. A failure reports code 1.
        subscription = HttpManager.getInstance().request(model.searchInfo(select,search,access_token), new ProgressSubscriber<InfolistBean>(context,false) {
            @Override
            protected void onSuccess(InfolistBean bean) {
                view.showSearchResult(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(1);
            }
        });
    }
}
