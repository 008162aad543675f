/*
 * Holds the refund detail of a battery-car order. The class is its own BaseReturn data type, so
 * the reply's data is parsed into another instance of it. Besides the total, display text, reason
 * and payment text, it carries the refund's steps as a list of SubBean.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The refund detail of a battery-car order (batteryCarRefundOrderDetailUrl). */
public class BatteryCarOrderRefundDetail extends BaseReturn<BatteryCarOrderRefundDetail> {
    private String totalPriceYuan;
    private String showStr;
    private String refundReason;
    private String refundReasonDesc;
    private String payStr;
    private List<SubBean> sub;

    public String getTotalPriceYuan() {
        return totalPriceYuan;
    }

    public String getShowStr() {
        return showStr;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundReasonDesc() {
        return refundReasonDesc;
    }

    public String getPayStr() {
        return payStr;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    /** A step of the refund: its status, date (milliseconds as text) and description. */
    public static class SubBean {
        private String status;
        /**
         * The date is kept as text, so a caller must parse it into a number before formatting it
         * as a time.
         */
        private String date;
        private String desc;

        public String getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }

        public String getDesc() {
            return desc;
        }
    }
}
