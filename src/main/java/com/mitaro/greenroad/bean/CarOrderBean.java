/*
 * Models one car order as plain fields with a getter and setter each, plus a toString that lists
 * them all. It serves as the list element type for CarNewBean.data and CarOrdersDean.jsonData.
 * Many fields are typed Object, so whatever value arrives is kept without conversion, and readers
 * must check its runtime type before use. No method derives, validates or links values; each
 * setter only stores what it gets.
 */
package com.mitaro.greenroad.bean;

public class CarOrderBean {

    private int actual;
    /**
     * Object-typed, as are chargeMoney, chargeType, expensesExplain, jmMoney, latitude, longitude,
     * passTime, payTime, serial and subMchId: any value fits, and callers must test its type
     * before casting.
     */
    private Object alipayinfo;
    /**
     * Times are split across types: beginTime and endTime are longs that read 0 when unset,
     * stopTime is a String, and passTime and payTime are Objects.
     */
    private long beginTime;
    private String carCode;
    private Object chargeMoney;
    private String chargeSource;
    private Object chargeType;
    private int count;
    private long endTime;
    private Object expensesExplain;
    private Object jmMoney;
    private Object latitude;
    private int lfIsprocessed;
    private Object longitude;
    private String lordOrderNo;
    private String mobile;
    private String orderNo;
    private int orderStatus;
    private String parkingAddress;
    private String parkingName;
    private String parkingNo;
    private String parkingSystemType;
    private Object passTime;
    /**
     * payMoney and payMoneyStr are independent; setting one never updates the other, so code
     * changing the amount must set both to keep them in step.
     */
    private int payMoney;
    private String payMoneyStr;
    /**
     * An int here, whereas CarOrder2Bean keeps payStatus as a String; converting between the two
     * needs explicit parsing or formatting.
     */
    private int payStatus;
    private Object payTime;
    private int remainingFee;
    private Object serial;
    private int spare;
    private String stopTime;
    private Object subMchId;
    private String userId;
    private String verificationInfo;

    /**
     * Returns the int unchanged; like the other ints here it defaults to 0.
     */
    public int getActual() {
        return actual;
    }

    public void setActual(int actual) {
        this.actual = actual;
    }

    public Object getAlipayinfo() {
        return alipayinfo;
    }

    public void setAlipayinfo(Object alipayinfo) {
        this.alipayinfo = alipayinfo;
    }

    /**
     * Returns the raw long; the class applies no unit or time-zone conversion.
     */
    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    /**
     * Returns whatever was stored, possibly null or of any type; a Double and a String both pass
     * through, so a caller wanting an amount must cast or parse it.
     */
    public Object getChargeMoney() {
        return chargeMoney;
    }

    /**
     * Accepts any Object without checking, so a later cast of getChargeMoney fails with
     * ClassCastException if the stored type differs from what the caller expects.
     */
    public void setChargeMoney(Object chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getChargeSource() {
        return chargeSource;
    }

    public void setChargeSource(String chargeSource) {
        this.chargeSource = chargeSource;
    }

    public Object getChargeType() {
        return chargeType;
    }

    public void setChargeType(Object chargeType) {
        this.chargeType = chargeType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Object getExpensesExplain() {
        return expensesExplain;
    }

    public void setExpensesExplain(Object expensesExplain) {
        this.expensesExplain = expensesExplain;
    }

    public Object getJmMoney() {
        return jmMoney;
    }

    public void setJmMoney(Object jmMoney) {
        this.jmMoney = jmMoney;
    }

    /**
     * Latitude and longitude are separate Objects; nothing ensures both are set or numeric.
     */
    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public int getLfIsprocessed() {
        return lfIsprocessed;
    }

    public void setLfIsprocessed(int lfIsprocessed) {
        this.lfIsprocessed = lfIsprocessed;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public String getLordOrderNo() {
        return lordOrderNo;
    }

    public void setLordOrderNo(String lordOrderNo) {
        this.lordOrderNo = lordOrderNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Returns the int as set, which is 0 both when unset and when explicitly set to 0.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getParkingNo() {
        return parkingNo;
    }

    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }

    public String getParkingSystemType() {
        return parkingSystemType;
    }

    public void setParkingSystemType(String parkingSystemType) {
        this.parkingSystemType = parkingSystemType;
    }

    public Object getPassTime() {
        return passTime;
    }

    public void setPassTime(Object passTime) {
        this.passTime = passTime;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Returns the text kept in payMoneyStr, not a formatting of payMoney, so the two can disagree.
     */
    public String getPayMoneyStr() {
        return payMoneyStr;
    }

    public void setPayMoneyStr(String payMoneyStr) {
        this.payMoneyStr = payMoneyStr;
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * Accepts any int; no status range is enforced.
     */
    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public Object getPayTime() {
        return payTime;
    }

    public void setPayTime(Object payTime) {
        this.payTime = payTime;
    }

    public int getRemainingFee() {
        return remainingFee;
    }

    public void setRemainingFee(int remainingFee) {
        this.remainingFee = remainingFee;
    }

    public Object getSerial() {
        return serial;
    }

    public void setSerial(Object serial) {
        this.serial = serial;
    }

    public int getSpare() {
        return spare;
    }

    public void setSpare(int spare) {
        this.spare = spare;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    /**
     * Object-typed like the other loosely typed fields, and null when never set.
     */
    public Object getSubMchId() {
        return subMchId;
    }

    public void setSubMchId(Object subMchId) {
        this.subMchId = subMchId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVerificationInfo() {
        return verificationInfo;
    }

    public void setVerificationInfo(String verificationInfo) {
        this.verificationInfo = verificationInfo;
    }

    /**
     * Lists every field in declaration order; String fields are wrapped in single quotes and the
     * others printed bare, so carCode "A1" and payStatus 1 appear as carCode='A1' and payStatus=1.
     * A null String prints as 'null' with quotes, a null Object as null without them.
     */
    @Override
    public String toString() {
        return "CarOrderBean{" +
                "actual=" + actual +
                ", alipayinfo=" + alipayinfo +
                ", beginTime=" + beginTime +
                ", carCode='" + carCode + '\'' +
                ", chargeMoney=" + chargeMoney +
                ", chargeSource='" + chargeSource + '\'' +
                ", chargeType=" + chargeType +
                ", count=" + count +
                ", endTime=" + endTime +
                ", expensesExplain=" + expensesExplain +
                ", jmMoney=" + jmMoney +
                ", latitude=" + latitude +
                ", lfIsprocessed=" + lfIsprocessed +
                ", longitude=" + longitude +
                ", lordOrderNo='" + lordOrderNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderStatus=" + orderStatus +
                ", parkingAddress='" + parkingAddress + '\'' +
                ", parkingName='" + parkingName + '\'' +
                ", parkingNo='" + parkingNo + '\'' +
                ", parkingSystemType='" + parkingSystemType + '\'' +
                ", passTime=" + passTime +
                ", payMoney=" + payMoney +
                ", payMoneyStr='" + payMoneyStr + '\'' +
                ", payStatus=" + payStatus +
                ", payTime=" + payTime +
                ", remainingFee=" + remainingFee +
                ", serial=" + serial +
                ", spare=" + spare +
                ", stopTime='" + stopTime + '\'' +
                ", subMchId=" + subMchId +
                ", userId='" + userId + '\'' +
                ", verificationInfo='" + verificationInfo + '\'' +
                '}';
    }
}
