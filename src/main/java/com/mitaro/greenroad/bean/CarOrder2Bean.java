/*
 * Stores one car order record as flat fields, each with a plain getter and setter, and passes
 * itself as the type argument of BaseListReturn. Nothing converts, validates or derives values, so
 * times, money and coordinates keep their declared types. CarOrderBean uses many of the same names
 * with other types, so code copying between the two must convert field by field.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseListReturn;

/**
 * 订单记录
 *
 */
public class CarOrder2Bean extends BaseListReturn<CarOrder2Bean> {

    /**
     * Like every int and long field here, reads 0 until set, so 0 and absent look the same.
     */
    private int actual;
    /**
     * beginTime and endTime are longs, while stopTime, passTime and payTime are Strings; unset
     * longs read 0 and unset Strings read null.
     */
    private long beginTime;
    private String carCode;
    /**
     * Money is spread across types: chargeMoney, needPay and jmMoney are text, while payMoney and
     * remainingFee are ints, so adding them needs parsing first.
     */
    private String chargeMoney;
    private String chargeSource;
    private String chargeType;
    private int count;
    private long endTime;
    private String expensesExplain;
    private String jmMoney;
    /**
     * Latitude and longitude are separate text fields; nothing here checks that both are set or
     * that they parse as numbers.
     */
    private String latitude;
    private int lfIsprocessed;
    private String longitude;
    private String lordOrderNo;
    private String needPay;
    private String orderNo;
    private int orderStatus;
    private String parkingAddress;
    private String parkingName;
    private String parkingNo;
    private String parkingSystemType;
    private int payMoney;
    /**
     * Held as a String, unlike orderStatus, so compare it with equals rather than ==; CarOrderBean
     * keeps the same name as an int.
     */
    private String payStatus;
    private int remainingFee;
    private String serial;
    private int spare;
    private String stopTime;
    private String userId;
    private String mobile;
    private String passTime;
    private String payTime;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public String getJmMoney() {
        return jmMoney;
    }

    public void setJmMoney(String jmMoney) {
        this.jmMoney = jmMoney;
    }

    /**
     * Returns the stored long unchanged; the class does no unit or time-zone conversion, so
     * readers must know how it was filled.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Returns the int as set; nothing keeps it consistent with payMoney or chargeMoney, so each
     * must be updated on its own.
     */
    public int getRemainingFee() {
        return remainingFee;
    }

    public void setRemainingFee(int remainingFee) {
        this.remainingFee = remainingFee;
    }

    public String getParkingSystemType() {
        return parkingSystemType;
    }

    public void setParkingSystemType(String parkingSystemType) {
        this.parkingSystemType = parkingSystemType;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLordOrderNo() {
        return lordOrderNo;
    }

    public void setLordOrderNo(String lordOrderNo) {
        this.lordOrderNo = lordOrderNo;
    }

    public String getParkingNo() {
        return parkingNo;
    }

    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }

    public int getSpare() {
        return spare;
    }

    public void setSpare(int spare) {
        this.spare = spare;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Returned as text; a caller wanting a number must parse it and handle null.
     */
    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Accepts any int; no range or known-value check is made, so an unexpected status is stored as
     * is.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public int getLfIsprocessed() {
        return lfIsprocessed;
    }

    public void setLfIsprocessed(int lfIsprocessed) {
        this.lfIsprocessed = lfIsprocessed;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getChargeSource() {
        return chargeSource;
    }

    public void setChargeSource(String chargeSource) {
        this.chargeSource = chargeSource;
    }

    public String getPayStatus() {
        return payStatus;
    }

    /**
     * Stores the text as given, including null or empty, with no check against a set of allowed
     * values.
     */
    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }

    public String getExpensesExplain() {
        return expensesExplain;
    }

    public void setExpensesExplain(String expensesExplain) {
        this.expensesExplain = expensesExplain;
    }

    public int getActual() {
        return actual;
    }

    public void setActual(int actual) {
        this.actual = actual;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


}
