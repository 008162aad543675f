/*
 * Holds one parking record as flat fields on top of BaseReturn, each read and written by a plain
 * getter and setter with no checks. Apart from the ints count and id and the long date, every
 * field is a String. Coordinates, status and expense fields are therefore all kept as text, and
 * any numeric or structured use must convert them at the point of use.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

public class PrognosticMapBean extends BaseReturn<PrognosticMapBean> {

    /**
     * Primitive int that reads 0 when unset, so zero and "never set" look the same.
     */
    private int count;
    private String parkingName;
    private String parkingSystemId;
    /**
     * A long that reads 0 when unset. This class applies no unit or time zone to it, so its
     * meaning is left to whoever writes and reads it.
     */
    private long date;
    private String parkingDataSource;
    /**
     * The int id reads 0 when unset, so an unset id cannot be told apart from an id of zero.
     */
    private int id;
    /**
     * A String here, while ParkingDetailBean.TotalBean declares parkingSystemType as Object and
     * its DetailBean as String.
     */
    private String parkingSystemType;
    private String forecasturl;
    private String type1;
    private String parkingType;
    private String type2;
    private String alipayinfo;
    /**
     * Stored as text. For example, "120.5" must go through Double.parseDouble before numeric use,
     * which throws NumberFormatException on malformed text and NullPointerException on null.
     */
    private String longitude;
    private String expensesStandard;
    private String parkingNo;
    /**
     * Any string is accepted. No set of allowed values is enforced here, so callers comparing it
     * must handle unexpected text and null.
     */
    private String status;
    private String expensesImage;
    private String subMchId;
    private String parkingAddress;
    private String expensesExplain;
    private String latitude;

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

    public String getParkingSystemId() {
        return parkingSystemId;
    }

    public void setParkingSystemId(String parkingSystemId) {
        this.parkingSystemId = parkingSystemId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getParkingDataSource() {
        return parkingDataSource;
    }

    public void setParkingDataSource(String parkingDataSource) {
        this.parkingDataSource = parkingDataSource;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getParkingSystemType() {
        return parkingSystemType;
    }

    public void setParkingSystemType(String parkingSystemType) {
        this.parkingSystemType = parkingSystemType;
    }

    public String getForecasturl() {
        return forecasturl;
    }

    public void setForecasturl(String forecasturl) {
        this.forecasturl = forecasturl;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getParkingType() {
        return parkingType;
    }

    public void setParkingType(String parkingType) {
        this.parkingType = parkingType;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getAlipayinfo() {
        return alipayinfo;
    }

    public void setAlipayinfo(String alipayinfo) {
        this.alipayinfo = alipayinfo;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getExpensesStandard() {
        return expensesStandard;
    }

    public void setExpensesStandard(String expensesStandard) {
        this.expensesStandard = expensesStandard;
    }

    public String getParkingNo() {
        return parkingNo;
    }

    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpensesImage() {
        return expensesImage;
    }

    public void setExpensesImage(String expensesImage) {
        this.expensesImage = expensesImage;
    }

    public String getSubMchId() {
        return subMchId;
    }

    public void setSubMchId(String subMchId) {
        this.subMchId = subMchId;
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

}
