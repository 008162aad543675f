/*
 * Queries and cancels a battery order by id. Each method wraps the id in a one-entry map that
 * GsonUtils serialises into a single "data" query parameter. Only the cancel request turns on
 * setAllowCache.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.cancelOrderUrl;
import static com.mitaro.greenroad.api.UrlConstants.updateOrderUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newGetFuture;

import com.mitaro.greenroad.bean.BatteryCarOrderBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.contract.BatteryOrderContract;
import com.mitaro.greenroad.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class BatteryOrderApiImpl implements BatteryOrderContract.BatteryOrderApi {

    @Override
    public rx.Observable<BatteryCarOrderBean> fetchOrder(String orderId) {
        // The map becomes a JSON object such as {"orderId":"42"} before being sent as the data
        // param.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
      return   newGetFuture(updateOrderUrl).addParam("data", GsonUtils.toJson(map))
                .toFuture(BatteryCarOrderBean.class);
    }

    @Override
    public rx.Observable<BaseReturn> cancelOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // Same JSON payload as fetchOrder, but sent to the cancel endpoint with caching allowed.
        return newGetFuture(cancelOrderUrl).addParam("data", GsonUtils.toJson(map))
                .setAllowCache(true).toFuture(BaseReturn.class);
    }
}
