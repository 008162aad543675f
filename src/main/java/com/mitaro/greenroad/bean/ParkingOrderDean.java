/*
 * Carries one string on top of BaseReturn, stored by setOrderJson and returned unchanged by
 * getOrderJosn.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

public class ParkingOrderDean extends BaseReturn<ParkingOrderDean> {
    private String orderJson;

    public String getOrderJosn() {
        return orderJson;
    }

    public void setOrderJson(String orderJosn) {
        this.orderJson = orderJosn;
    }
}
