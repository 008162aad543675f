/*
 * Carries one bicycle rental order's details as strings: image address, deposit, order date,
 * booking hour and minute, vehicle code and type, take and return times, status and its label,
 * total and order id. Each field is set and read through a matching getter and setter with no
 * conversion or checks, so numeric and time values stay in whatever text form they arrive in.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.io.Serializable;

/**
 * Every field declared here is a String, so all of them serialize; state held in BaseReturn is
 * written out only if that class is itself Serializable.
 */
public class BicycleOrderDetailBean extends BaseReturn<BicycleOrderDetailBean> implements Serializable {

    /**
     * Kept apart from orderStatus; nothing in this class derives one from the other, so both must
     * be set separately.
     */
    private String orderStatusLabel;

    public String getOrderStatusLabel() {
        return orderStatusLabel;
    }

    public void setOrderStatusLabel(String orderStatusLabel) {
        this.orderStatusLabel = orderStatusLabel;
    }

    /**
     * Reads returnTime, which is declared last among the fields under a block comment rather than
     * a Javadoc one.
     */
    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    /**
     * 车辆图片地址
     */

    private String bikeImage;
    /**
     * 押金
     */

    private String deposit;
    /**
     * 订单日期
     */

    private String orderDate;
    /**
     * 预约分钟
     */

    private String bookMinute;
    /**
     * 车辆编号
     */

    private String seriesCode;
    /**
     * 取车时间
     */

    private String takeTime;
    /**
     * 预约小时
     */

    private String bookHour;
    /**
     * 车辆类型
     */

    private String bicycleType;
    /**
     * 订单状态
     */

    private String orderStatus;
    /**
     * 租赁费用总计
     */

    private String rentalTotal;
    /**
     * 订单编号
     */

    private String orderId;
    /*
    还车时间
     */
    private String returnTime;

    public String getBikeImage() {
        return bikeImage;
    }

    public void setBikeImage(String bikeImage) {
        this.bikeImage = bikeImage;
    }

    /**
     * Returns the deposit text as set; no parsing is done, so callers that need a number must
     * convert it and handle null.
     */
    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getBookMinute() {
        return bookMinute;
    }

    public void setBookMinute(String bookMinute) {
        this.bookMinute = bookMinute;
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getBookHour() {
        return bookHour;
    }

    public void setBookHour(String bookHour) {
        this.bookHour = bookHour;
    }

    public String getBicycleType() {
        return bicycleType;
    }

    public void setBicycleType(String bicycleType) {
        this.bicycleType = bicycleType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRentalTotal() {
        return rentalTotal;
    }

    public void setRentalTotal(String rentalTotal) {
        this.rentalTotal = rentalTotal;
    }
}
