/*
 * Declares fetching and cancelling an order by id. Each presenter method has an API twin with the
 * same name and argument, returning an RxJava 1 Observable: BatteryCarOrderBean for the fetch and
 * BaseReturn for the cancel, matching the two view callbacks.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.BatteryCarOrderBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.view2.MessageView;

public class BatteryOrderContract {

    public interface BatteryOrderPresenter {
        void fetchOrder(String orderId);
        void cancelOrder(String orderId);
    }

    public interface BatteryOrderView extends MessageView {

        void showOrder(BatteryCarOrderBean next);

        void showCancelResult(BaseReturn next);
    }

    public interface BatteryOrderApi {
        rx.Observable<BaseReturn> cancelOrder(String orderId);

        rx.Observable<BatteryCarOrderBean> fetchOrder(String orderId);
    }
}
