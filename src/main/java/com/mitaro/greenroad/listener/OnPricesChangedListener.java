/*
 * Callback that receives the full ticket price list after counts change.
 */
package com.mitaro.greenroad.listener;

import com.mitaro.greenroad.bean.BatteryCarTicketNewBean;

import java.util.List;

public interface OnPricesChangedListener {
    void onPricesChanged(List<BatteryCarTicketNewBean.DataBean.PricesBean> prices);
}
