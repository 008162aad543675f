/*
 * BaseReturn is typed with DataBean, so the orders sit one level down, reached as infolist.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The user's bicycle orders. */
public class BicycleOrderListBean extends BaseReturn<BicycleOrderListBean.DataBean> {

    /** The orders. */
    public static class DataBean {
        /**
         * An unfilled infolist reads null rather than empty.
         */
        private List<BicycleOrderBean> infolist;

        public List<BicycleOrderBean> getInfolist() {
            return infolist;
        }
    }
}
