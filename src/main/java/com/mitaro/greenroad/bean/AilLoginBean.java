/*
 * Public-field holder for a login result. It has call outcome fields (code, msg, subCode, subMsg,
 * success, errorCode) alongside profile fields such as nickName, avatar, gender, city and
 * province. Many fields are typed Object, so they accept any value, and readers must check or cast
 * them.
 */
package com.mitaro.greenroad.bean;

public class AilLoginBean {

    public String userId;
    /**
     * Typed Object, so its runtime type depends on whatever fills it.
     */
    public Object subCode;
    public Object subMsg;
    public String code;
    public String msg;
    public String body;
    public ParamsBean params;
    /**
     * Defaults to false, so an unfilled instance reads as unsuccessful.
     */
    public boolean success;
    public String errorCode;
    public String avatar;
    public String nickName;
    public String isCertified;
    public String gender;
    public String userType;
    public String userStatus;
    public String isStudentCertified;
    public Object certType;
    public Object certNo;
    public Object mobile;
    public Object phone;
    public Object zip;
    public Object address;
    public Object area;
    public String city;
    public String province;
    public Object countryCode;
    public Object businessScope;
    public Object email;
    public Object memberGrade;
    public Object firmType;
    public Object firmLegalPersonCertNo;
    public Object firmLegalPersonName;
    public Object firmLegalPersonCertType;
    public Object firmLegalPersonCertExpiryDate;
    public Object licenseNo;
    public Object licenseExpiryDate;
    public Object taobaoId;
    public Object organizationCode;
    public Object firmAgentPersonCertNo;
    public Object firmAgentPersonName;
    public Object firmAgentPersonCertType;
    public Object firmAgentPersonCertExpiryDate;
    public Object firmLegalPersonPictures;
    public Object firmPictures;
    public Object userName;
    public Object personCertExpiryDate;
    public Object isBalanceFrozen;
    public Object profession;
    public Object personBirthday;
    public Object deliverAddresses;
    public Object personPictures;

    /**
     * Declares no fields, so the params value carries no data.
     */
    public static class ParamsBean {
    }
}
