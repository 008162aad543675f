/*
 * Handles order detail lookup and barcode binding. Each method packs its arguments into a map that
 * GsonUtils turns into one JSON "data" query parameter.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.orderDetailUrl;
import static com.mitaro.greenroad.api.UrlConstants.returnOrderUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newGetFuture;

import com.mitaro.greenroad.bean.BcOrderDetailsBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.OrderContract;
import com.mitaro.greenroad.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderApiImpl implements OrderContract.OrderApi {
    @Override
    public rx.Observable<BcOrderDetailsBean> fetchOrderDetails() {
        Map<String, Object> map = new HashMap<>();
        // Both time keys are sent with empty values; since this is a HashMap, their order in the
        // JSON is not fixed.
        map.put("startTime", "");
        map.put("endTime", "");
        return newGetFuture(orderDetailUrl).addParam("data", GsonUtils.toJson(map)).toFuture(BcOrderDetailsBean.class);
    }
    @Override
    public rx.Observable<BaseReturn> bindBarcode(String orderId, String barcodeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("barcodeId", barcodeId);
        // Goes to the return-order endpoint with caching allowed, e.g. a payload of
        // {"orderId":"7","barcodeId":"B1"}, with keys in no fixed order.
        return newGetFuture(returnOrderUrl).addParam("data", GsonUtils.toJson(map))
                .setAllowCache(true).toFuture(BaseReturn.class);
    }
}
