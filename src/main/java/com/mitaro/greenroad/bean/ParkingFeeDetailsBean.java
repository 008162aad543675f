/*
 * Holds one flat set of parking-fee values on top of BaseReturn, each reached through a plain
 * getter and setter with no logic between them. Amounts such as payTotal, currentAmount and
 * totalAmount are stored side by side. Nothing in the class computes one of them from another, or
 * from price, hour or count.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

public class ParkingFeeDetailsBean extends BaseReturn<ParkingFeeDetailsBean> {

    private String parkingNo;
    /**
     * count and spare are ints that read 0 when unset, so zero and "never set" look the same to
     * readers.
     */
    private int count;
    /**
     * inTime and hour are kept as text with no parsing or format check. Whatever string is set is
     * returned exactly, including null.
     */
    private String inTime;
    private String parkingName;
    private int spare;
    private String hour;
    /**
     * payTotal, currentAmount and totalAmount are doubles that read 0.0 when unset. Binary
     * floating point can add rounding error to sums, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double payTotal;
    private double currentAmount;
    private String carCode;
    /**
     * A String, unlike the double amounts, so it must be parsed before any arithmetic with them.
     * It is null when unset.
     */
    private String price;
    private String longitude;
    private String latitude;
    private String parkingAddress;
    private double totalAmount;
    private String expensesExplain;
    private String orderSource;

    public String getParkingNo() {
        return parkingNo;
    }

    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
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

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public double getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
    }

    public double getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(double payTotal) {
        this.payTotal = payTotal;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getExpensesExplain() {
        return expensesExplain;
    }

    public void setExpensesExplain(String expensesExplain) {
        this.expensesExplain = expensesExplain;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }
}
