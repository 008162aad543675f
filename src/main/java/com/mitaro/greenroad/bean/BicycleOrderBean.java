/*
 * Carries one rental order as text read through getters; the fields have no setter, so they are
 * filled only by reflection, and each reads null when the source left it out.
 */
package com.mitaro.greenroad.bean;

/** A bicycle order: its bicycle, deposit, state (pending, deposit_paid, geted, returned) and times. */
public class BicycleOrderBean {
    private String orderId;
    private String bicycleType;
    private String deposit;
    /**
     * orderStatus carries the state value and orderStatusLabel a separate label String; nothing
     * here ties the two together.
     */
    private String orderStatus;
    private String orderStatusLabel;
    private String orderDate;
    private String get_time;
    private String keep_time;

    public String getOrderId() {
        return orderId;
    }

    public String getBicycleType() {
        return bicycleType;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusLabel() {
        return orderStatusLabel;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getGet_time() {
        return get_time;
    }

    public String getKeep_time() {
        return keep_time;
    }
}
