package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/** The Alipay order of a payment. */
public class PayInfoBean extends BaseReturn<PayInfoBean.DataBean> {

    /** The signed order. */
    public static class DataBean {
        private String orderJson;

        public String getOrderJson() {
            return orderJson;
        }
    }
}
