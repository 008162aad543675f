/*
 * Declares an order view and presenter, along with OrderApiImpl, the one API implementation here.
 * Each request is an HTTP GET built by FutureRequestFactory. It puts its fields in a map,
 * serializes the map with GsonUtils, sends the JSON as the single data parameter, and calls
 * toFuture with the bean class to get a typed RxJava 1 Observable.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.bean.BcOrderDetailsBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.http.FutureRequestFactory;
import com.mitaro.greenroad.view2.MessageView;
import com.mitaro.greenroad.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderContract {
    public interface OrderView extends MessageView {

        void showOrderDetails(BcOrderDetailsBean next);

        void showBindResult(BaseReturn next);
    }

    public interface OrderPresenter {
        void refresh();

        void bindBarcode(String token, String bcNum);
    }

    public static class OrderApiImpl implements OrderApi {

        @Override
        public rx.Observable<BcOrderDetailsBean> fetchOrderDetails() {

            // Both time keys are always sent with empty values, because this method takes no
            // arguments to fill them.
            Map<String, Object> params = new HashMap<>();
            params.put("startTime", "");
            params.put("endTime", "");
            return FutureRequestFactory.newGetFuture(UrlConstants.orderDetailUrl)
                    .addParam("data", GsonUtils.toJson(params))
                    .toFuture(BcOrderDetailsBean.class);
        }

        @Override
        public rx.Observable<BaseReturn> bindBarcode(String orderId, String barcodeId) {

            // For orderId "A1" and barcodeId "B2", data becomes {"orderId":"A1","barcodeId":"B2"},
            // with key order set by HashMap iteration. Unlike the detail fetch, this request also
            // calls setAllowCache(false).
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            params.put("barcodeId", barcodeId);
            return FutureRequestFactory.newGetFuture(UrlConstants.returnOrderUrl)
                    .addParam("data", GsonUtils.toJson(params))
                    .setAllowCache(false)
                    .toFuture(BaseReturn.class);
        }
    }

    public interface OrderApi {
        rx.Observable<BcOrderDetailsBean> fetchOrderDetails();

        rx.Observable<BaseReturn> bindBarcode(String orderId, String barcodeId);
    }
}
