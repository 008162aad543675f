package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/** A bicycle order made: its number and the bicycle's name. */
public class BicycleOrderGenerationBean extends BaseReturn<BicycleOrderGenerationBean> {
    private String orderNumber;
    private String bicycleName;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getBicycleName() {
        return bicycleName;
    }
}
