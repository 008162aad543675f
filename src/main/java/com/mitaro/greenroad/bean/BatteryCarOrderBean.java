package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** A battery-car ticket order made: its id, its code, the Alipay order (Base64) and its barcodes. */
public class BatteryCarOrderBean extends BaseReturn<List<BatteryCarOrderBean>> {
    private String orderId;
    private String qrCode;
    private String alipayPram;
    private List<String> barcodes;

    public String getOrderId() {
        return orderId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getAlipayPram() {
        return alipayPram;
    }

    public List<String> getBarcodes() {
        return barcodes;
    }
}
