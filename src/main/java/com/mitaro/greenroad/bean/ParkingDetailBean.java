/*
 * Holds a parking response in two nested parts: a list of per-record DetailBean entries and one
 * TotalBean, both attached to a ParkingDetailBean that extends BaseReturn typed with itself. Every
 * member in the file is a plain field with a getter and setter. There is no computation,
 * validation or defaulting beyond Java's own field defaults. Values go in through the setters and
 * come out unchanged through the getters, so a reader sees exactly what the last writer stored.
 * The two nested classes share most field names but not their types, so a value cannot always be
 * moved from one to the other by direct assignment.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/**
 * Passing its own type as the BaseReturn type argument means any BaseReturn member declared with
 * that type parameter is typed as ParkingDetailBean here.
 */
public class ParkingDetailBean extends BaseReturn<ParkingDetailBean> {

    /**
     * Null until setDetail is called. Nothing here swaps null for an empty list, so callers must
     * handle a missing list and an empty one as separate cases before iterating.
     */
    private List<DetailBean> detail;
    /**
     * Null until setTotal is called. It is independent of detail: nothing ties its count or
     * payMoney to the size of the list or to a sum over its entries.
     */
    private TotalBean total;

    /**
     * Returns the stored TotalBean itself, so setters called on the result change the object held
     * by this bean.
     */
    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    /**
     * Returns the stored list reference, not a copy, so adding or removing entries through the
     * result changes what every later caller of getDetail sees.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that same list are
     * visible here too.
     */
    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One record inside detail. As a static nested class it can be created and filled without any
     * ParkingDetailBean instance, then collected into the list passed to setDetail.
     */
    public static class DetailBean {

        /**
         * Primitive int, so it reads 0 when never set and an unset value cannot be told apart from
         * a real zero. The same holds for count, lfIsprocessed, orderStatus, payMoney, payStatus,
         * remainingFee and spare in this class.
         */
        private int actual;
        /**
         * Object-typed fields such as this one accept any value and read null when unset. Readers
         * must check the runtime type with instanceof before casting, because a wrong cast fails
         * with ClassCastException.
         */
        private Object alipayinfo;
        /**
         * beginTime, endTime and payTime are longs that read 0 when unset. stopTime is a separate
         * String, and nothing in this class derives it from the two time fields or checks that
         * endTime is not before beginTime.
         */
        private long beginTime;
        private String carCode;
        private Object chargeMoney;
        /**
         * A String here but an Object in TotalBean. A value read from TotalBean must be checked
         * and cast before it can be stored in this field.
         */
        private String chargeSource;
        private Object chargeType;
        private int count;
        private long endTime;
        /**
         * An Object here but a String in TotalBean. Moving a value from DetailBean into TotalBean
         * therefore needs a cast, while the other direction assigns directly.
         */
        private Object expensesExplain;
        private Object jmMoney;
        /**
         * Latitude and longitude are Object here but String in TotalBean. Copying them from a
         * DetailBean into a TotalBean needs a cast, and any numeric use needs a conversion whose
         * form depends on what was actually stored.
         */
        private Object latitude;
        private int lfIsprocessed;
        private Object longitude;
        private String lordOrderNo;
        private String mobile;
        /**
         * A String here but an Object in TotalBean, so the two classes cannot share one typed
         * variable for this value.
         */
        private String orderNo;
        /**
         * An int here, unlike TotalBean where orderStatus is an Object. A TotalBean value must be
         * unboxed or converted before it fits, and a null there has no int equivalent.
         */
        private int orderStatus;
        private String parkingAddress;
        private String parkingName;
        private String parkingNo;
        private String parkingSystemType;
        private Object passTime;
        /**
         * payMoney and payMoneyStr are stored independently. Neither setter touches the other
         * field, so a writer that changes the amount must update both to keep them consistent.
         */
        private int payMoney;
        private String payMoneyStr;
        private int payStatus;
        /**
         * A long that reads 0 when unset, whereas TotalBean keeps payTime as an Object that reads
         * null when unset.
         */
        private long payTime;
        /**
         * An int here but an Object in TotalBean. For example, copying a TotalBean value of null
         * into this field has no int form and needs an explicit default.
         */
        private int remainingFee;
        private Object serial;
        private int spare;
        private String stopTime;
        private Object subMchId;
        private String userId;
        private String verificationInfo;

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

        public Object getChargeMoney() {
            return chargeMoney;
        }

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

        public String getPayMoneyStr() {
            return payMoneyStr;
        }

        public void setPayMoneyStr(String payMoneyStr) {
            this.payMoneyStr = payMoneyStr;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public long getPayTime() {
            return payTime;
        }

        /**
         * Stores the value as given. A zero passed here and a setter that was never called both
         * leave getPayTime returning 0.
         */
        public void setPayTime(long payTime) {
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


    }

    /**
     * The single summary entry carried in total. It repeats most DetailBean field names and adds
     * expensesImage. It stores actual, chargeSource, orderNo, orderStatus, parkingSystemType,
     * payStatus, payTime, remainingFee and verificationInfo as Object, where DetailBean uses int,
     * long or String for them.
     */
    public static class TotalBean {

        /**
         * Object-typed, so an unset value reads null here, while DetailBean's int actual reads 0
         * when unset.
         */
        private Object actual;
        private Object alipayinfo;
        private long beginTime;
        private String carCode;
        private Object chargeMoney;
        private Object chargeSource;
        private Object chargeType;
        /**
         * Primitive int that reads 0 when unset, the same as a real zero. payMoney, lfIsprocessed
         * and spare in this class behave the same way.
         */
        private int count;
        private long endTime;
        /**
         * A String here while DetailBean declares the same name as Object, so text set here can be
         * assigned across directly only in the TotalBean-to-DetailBean direction.
         */
        private String expensesExplain;
        /**
         * The one field that exists only in TotalBean. DetailBean has no counterpart to copy it
         * from or to.
         */
        private String expensesImage;
        private Object jmMoney;
        /**
         * Latitude and longitude are Strings here, so numeric use needs parsing. For example,
         * Double.parseDouble("31.2") yields 31.2, while null text throws NullPointerException.
         */
        private String latitude;
        private int lfIsprocessed;
        private String longitude;
        private String lordOrderNo;
        private String mobile;
        private Object orderNo;
        private Object orderStatus;
        private String parkingAddress;
        private String parkingName;
        private String parkingNo;
        private Object parkingSystemType;
        private Object passTime;
        /**
         * payMoney here and payMoneyStr below are stored independently, just as in DetailBean.
         * Neither is derived from the other or from the detail list.
         */
        private int payMoney;
        private String payMoneyStr;
        private Object payStatus;
        /**
         * Object-typed, so it can be null, which DetailBean's long payTime never is.
         */
        private Object payTime;
        private Object remainingFee;
        private Object serial;
        private int spare;
        private String stopTime;
        private Object subMchId;
        private String userId;
        private Object verificationInfo;

        /**
         * Plain accessor for the field found only in TotalBean. It returns null when
         * setExpensesImage was never called.
         */
        public String getExpensesImage() {
            return expensesImage;
        }

        public void setExpensesImage(String expensesImage) {
            this.expensesImage = expensesImage;
        }

        public Object getActual() {
            return actual;
        }

        public void setActual(Object actual) {
            this.actual = actual;
        }

        public Object getAlipayinfo() {
            return alipayinfo;
        }

        public void setAlipayinfo(Object alipayinfo) {
            this.alipayinfo = alipayinfo;
        }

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

        public Object getChargeMoney() {
            return chargeMoney;
        }

        public void setChargeMoney(Object chargeMoney) {
            this.chargeMoney = chargeMoney;
        }

        public Object getChargeSource() {
            return chargeSource;
        }

        public void setChargeSource(Object chargeSource) {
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

        public String getExpensesExplain() {
            return expensesExplain;
        }

        public void setExpensesExplain(String expensesExplain) {
            this.expensesExplain = expensesExplain;
        }

        public Object getJmMoney() {
            return jmMoney;
        }

        public void setJmMoney(Object jmMoney) {
            this.jmMoney = jmMoney;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getLfIsprocessed() {
            return lfIsprocessed;
        }

        public void setLfIsprocessed(int lfIsprocessed) {
            this.lfIsprocessed = lfIsprocessed;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(Object orderNo) {
            this.orderNo = orderNo;
        }

        public Object getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Object orderStatus) {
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

        public Object getParkingSystemType() {
            return parkingSystemType;
        }

        public void setParkingSystemType(Object parkingSystemType) {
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

        public String getPayMoneyStr() {
            return payMoneyStr;
        }

        public void setPayMoneyStr(String payMoneyStr) {
            this.payMoneyStr = payMoneyStr;
        }

        public Object getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Object payStatus) {
            this.payStatus = payStatus;
        }

        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public Object getRemainingFee() {
            return remainingFee;
        }

        public void setRemainingFee(Object remainingFee) {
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

        public Object getVerificationInfo() {
            return verificationInfo;
        }

        public void setVerificationInfo(Object verificationInfo) {
            this.verificationInfo = verificationInfo;
        }


    }
}
