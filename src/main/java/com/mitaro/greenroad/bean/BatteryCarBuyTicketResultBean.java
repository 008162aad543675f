/*
 * Holds the server's reply to a battery-car ticket purchase. BaseReturn wraps a DataBean with the
 * order's id, order number and total price, which are read only through getters.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/** A battery-car ticket order made. */
public class BatteryCarBuyTicketResultBean extends BaseReturn<BatteryCarBuyTicketResultBean.DataBean> {

    /** The order's id, number and total. */
    public static class DataBean {
        private String id;
        private String orderNo;
        /**
         * The total is a float, so a fractional amount keeps its fraction but is subject to float
         * rounding.
         */
        private float totalPrice;

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public float getTotalPrice() {
            return totalPrice;
        }
    }
}
