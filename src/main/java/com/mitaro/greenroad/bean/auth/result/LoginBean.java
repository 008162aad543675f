/*
 * Holds a visitor's session and profile on a class that is its own BaseReturn type argument; every
 * field is a String except type, and an unfilled type reads 0, not the administrator value 1.
 */
package com.mitaro.greenroad.bean.auth.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/** The answer to a sign-in or a registration: the visitor's session and profile. */
public class LoginBean extends BaseReturn<LoginBean> {
    private String visitorId;
    private String visitorToken;
    private String mobile;
    private String nickName;
    private String profile;
    private String realName;
    private String sex;
    private String cardNo;
    private String carNum;
    /**
     * tags is a single String here, not the TagBean list that TagsListBean uses, so splitting it
     * falls to whoever reads it.
     */
    private String tags;
    private String email;
    /** 1 for a race administrator. */
    private int type;

    public String getVisitorId() {
        return visitorId;
    }

    public String getVisitorToken() {
        return visitorToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfile() {
        return profile;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public String getEmail() {
        return email;
    }
}
