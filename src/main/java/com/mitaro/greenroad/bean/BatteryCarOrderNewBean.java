/*
 * Holds one battery-car order from the order list reply. The class is also the element type of its
 * own BaseListReturn, so each entry of the list is another instance of it. Its fields have no
 * setters and are read through getters, and the order's extra data comes as a
 * BatteryCarOrderDetail.OrderExtJsonBean.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseListReturn;

/** A battery-car order of the order list (data of batteryCarQueryOrderListUrl); numeric-text statuses. */
public class BatteryCarOrderNewBean extends BaseListReturn<BatteryCarOrderNewBean> {
    private String id;
    private String orderNo;
    private String orderStatus;
    private String batterycarRefundStatus;
    private long payTime;
    private String showStr;
    /**
     * The total comes in two forms kept side by side: an int here and text in totalPriceYuan.
     */
    private int totalPrice;
    private String totalPriceYuan;
    private BatteryCarOrderDetail.OrderExtJsonBean orderExtJson;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getBatterycarRefundStatus() {
        return batterycarRefundStatus;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getShowStr() {
        return showStr;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceYuan() {
        return totalPriceYuan;
    }

    public BatteryCarOrderDetail.OrderExtJsonBean getOrderExtJson() {
        return orderExtJson;
    }
}
