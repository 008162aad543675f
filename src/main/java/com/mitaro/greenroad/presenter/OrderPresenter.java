/*
 * Shows order details and binds a barcode to an order through OrderApiImpl. refresh uses a
 * ProgressSubscriber flagged false, while bindBarcode flags it true. Failures report 1 for refresh
 * and 2 for binding.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.BcOrderDetailsBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.OrderContract;
import com.mitaro.greenroad.net.impl.OrderApiImpl;

public class OrderPresenter extends BasePresenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {
    private OrderContract.OrderApi model = new OrderApiImpl();
    @Override
    public void refresh() {
        // refresh passes no arguments, so any query inputs for the details must come from the
        // model itself.
        subscription = HttpManager.getInstance().request(model.fetchOrderDetails(), new ProgressSubscriber<BcOrderDetailsBean>(context, false) {
            @Override
            protected void onSuccess(BcOrderDetailsBean bean) {
                view.showOrderDetails(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(1);
            }
        });
    }

    @Override
    public void bindBarcode(String barcode, String orderNo) {
        // barcode and orderNo go to the model unchecked. The BaseReturn reply goes to
        // showBindResult whatever it contains, which leaves checking for success to the view.
        subscription = HttpManager.getInstance().request(model.bindBarcode(barcode,orderNo), new ProgressSubscriber<BaseReturn>(context,true) {
            @Override
            protected void onSuccess(BaseReturn result) {
                view.showBindResult(result);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(2);
            }
        });
    }
}
