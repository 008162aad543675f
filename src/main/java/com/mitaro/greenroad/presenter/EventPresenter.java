/*
 * Loads the detail of one event for a user. loadEventDetail gets the Observable from EventApiImpl,
 * subscribes through HttpManager with a ProgressSubscriber, hands the EventDetailBean to
 * showEventDetail, and reports failure code 1.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.EventDetailBean;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.EventContract;
import com.mitaro.greenroad.net.impl.EventApiImpl;

public class EventPresenter extends BasePresenter<EventContract.EventView> implements EventContract.EventPresenter {

    private EventContract.EventApi model=new EventApiImpl();

    @Override
    public void loadEventDetail(String uid, String id) {
        // Both uid and id go to the model unchecked, and the new subscription overwrites the field
        // inherited from BasePresenter.
        subscription = HttpManager.getInstance().request(model.fetchEventDetail(uid, id), new ProgressSubscriber<EventDetailBean>(context,true) {
            @Override
            protected void onSuccess(EventDetailBean bean) {
                view.showEventDetail(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(1);
            }
        });
    }
}
