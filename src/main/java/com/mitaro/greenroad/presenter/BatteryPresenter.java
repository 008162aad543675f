/*
 * Cancels and fetches battery car orders through BatteryOrderApiImpl and routes each reply to its
 * own view method. Both calls subscribe through HttpManager with a ProgressSubscriber flagged
 * true. Failures report 1 for cancel and 2 for fetch, so the view can tell them apart.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.BatteryCarOrderBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.BatteryOrderContract;
import com.mitaro.greenroad.net.impl.BatteryOrderApiImpl;

public class BatteryPresenter extends BasePresenter<BatteryOrderContract.BatteryOrderView> implements BatteryOrderContract.BatteryOrderPresenter {
    private BatteryOrderContract.BatteryOrderApi model = new BatteryOrderApiImpl();

    @Override
    public void cancelOrder(String orderId) {
        // orderId reaches the model unchecked. The cancel reply arrives as a plain BaseReturn, so
        // reading any result code inside it is left to showCancelResult.
        subscription = HttpManager.getInstance().request(model.cancelOrder(orderId), new ProgressSubscriber<BaseReturn>(context, true) {
            @Override
            protected void onSuccess(BaseReturn bean) {
                view.showCancelResult(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(1);
            }
        });
    }

    @Override
    public void fetchOrder(String id) {
        subscription = HttpManager.getInstance().request(model.fetchOrder(id), new ProgressSubscriber<BatteryCarOrderBean>(context, true) {
            @Override
            protected void onSuccess(BatteryCarOrderBean bean) {
                view.showOrder(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(2);
            }
        });
    }
}
