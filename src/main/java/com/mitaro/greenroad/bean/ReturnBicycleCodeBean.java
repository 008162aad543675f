/*
 * Holds four text values on top of BaseReturn, each set and read back unchanged through plain
 * accessors.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

public class ReturnBicycleCodeBean extends BaseReturn<ReturnBicycleCodeBean> {
    private String takeCarTime;
    private String bicycleNumber;
    private String QRCode;
    private String barCode;

    public String getTakeCarTime() {
        return takeCarTime;
    }

    public void setTakeCarTime(String takeCarTime) {
        this.takeCarTime = takeCarTime;
    }

    public String getBicycleNumber() {
        return bicycleNumber;
    }

    public void setBicycleNumber(String bicycleNumber) {
        this.bicycleNumber = bicycleNumber;
    }

    public String getQRCode() {
        return QRCode;
    }

    /**
     * The parameter is spelled qRCode, so the bare QRCode on the left resolves to the field and
     * needs no this. prefix. Renaming the parameter to QRCode would make the assignment write the
     * parameter to itself.
     */
    public void setQRCode(String qRCode) {
        QRCode = qRCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }


}
