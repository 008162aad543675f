/*
 * Keeps one help or alarm record as private fields with plain getters and setters, on top of
 * whatever BaseReturn<HelpBean> adds, and is Serializable so it can be stored or passed as a
 * whole. Every field is a String except timeOutType, so codes, coordinates and dates come as text.
 * Callers must parse or compare strings themselves, since no setter checks or converts its input.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.io.Serializable;

/**
 * Passes itself as the type argument of BaseReturn, so that base type is tied to HelpBean.
 */
public class HelpBean extends BaseReturn<HelpBean> implements Serializable{

    private String eventFlowNum;// 流水号
    private String occurDate;// 日期
    /**
     * Held as text, so code checks compare strings, e.g. "60" rather than 60; a null value matches
     * none of the listed codes.
     */
    private String sourceType; //报警类型 = 10 贵港家园报警 = 60 的士报警 = 20 12110救护车 = 50 紧急求助安卓 = 51 紧急求助IOS = 52贵港家园自行车求助
    private String alarmAddress;
    private String alarmPhone;
    /**
     * Coordinates are text; parse them to numbers before any distance or map use, and guard
     * against null or empty values.
     */
    private String longitude;
    private String latitude;
    /**
     * A text value, so test "1" with string equality; null means no status was set.
     */
    private String duleStatus;// 调度状态 1=代表已调度，0=代表未调度
    /**
     * As a primitive this reads 0 when never set, which is the not-timed-out state in the listed
     * scale of 0 to 3.
     */
    private int timeOutType;// 0原始（未超时）1第一次超时（紫色描边） 2第二次超时（红色描边）3第三次超时（红色字体）
    private String eventType;
    private String alarmboxId;
    private String alarmboxName;
    /**
     * Kept as an unparsed string, like occurDate, so any ordering by time needs parsing first.
     */
    private String modifyDate;// 时间
    private String accStaffId;
    private String accStaffName;
    private String responserName;
    private String responserPhone;

    public String getEventFlowNum() {
        return eventFlowNum;
    }

    public void setEventFlowNum(String eventFlowNum) {
        this.eventFlowNum = eventFlowNum;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getAlarmAddress() {
        return alarmAddress;
    }

    public void setAlarmAddress(String alarmAddress) {
        this.alarmAddress = alarmAddress;
    }

    public String getAlarmPhone() {
        return alarmPhone;
    }

    public void setAlarmPhone(String alarmPhone) {
        this.alarmPhone = alarmPhone;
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

    public String getDuleStatus() {
        return duleStatus;
    }

    public void setDuleStatus(String duleStatus) {
        this.duleStatus = duleStatus;
    }

    public int getTimeOutType() {
        return timeOutType;
    }

    public void setTimeOutType(int timeOutType) {
        this.timeOutType = timeOutType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getAlarmboxId() {
        return alarmboxId;
    }

    public void setAlarmboxId(String alarmboxId) {
        this.alarmboxId = alarmboxId;
    }

    public String getAlarmboxName() {
        return alarmboxName;
    }

    public void setAlarmboxName(String alarmboxName) {
        this.alarmboxName = alarmboxName;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getAccStaffId() {
        return accStaffId;
    }

    public void setAccStaffId(String accStaffId) {
        this.accStaffId = accStaffId;
    }

    public String getAccStaffName() {
        return accStaffName;
    }

    public void setAccStaffName(String accStaffName) {
        this.accStaffName = accStaffName;
    }

    public String getResponserName() {
        return responserName;
    }

    public void setResponserName(String responserName) {
        this.responserName = responserName;
    }

    public String getResponserPhone() {
        return responserPhone;
    }

    public void setResponserPhone(String responserPhone) {
        this.responserPhone = responserPhone;
    }
}
