/*
 * Holds a result extending BaseReturn with five String fields, each read and written only through
 * its own getter and setter, with no validation or conversion in between.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/**
 * Description : 获取租用码实体类 <br>
 */

public class TakeBicycleCodeBean extends BaseReturn<TakeBicycleCodeBean> {

    /**
     * leaseName :
     * keep_time : 0
     * barCode : 555555555555555555555555
     * QRCode :
     * reserver_time :
     */

    private String leaseName;
    /**
     * Kept as a String even though the sample value above is 0, so any caller doing arithmetic on
     * it must parse it first and handle an empty or null value.
     */
    private String keep_time;
    private String barCode;
    private String QRCode;
    private String reserver_time;

    public String getKeep_time() {
        return keep_time;
    }

    public void setKeep_time(String keep_time) {
        this.keep_time = keep_time;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getReserver_time() {
        return reserver_time;
    }

    public void setReserver_time(String reserver_time) {
        this.reserver_time = reserver_time;
    }

    public String getLeaseName() {
        return leaseName;
    }

    public void setLeaseName(String leaseName) {
        this.leaseName = leaseName;
    }
}
