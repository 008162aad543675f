package com.mitaro.greenroad.bean.auth.param;

/** The body of the one-mobile check of a third-party sign-in: the mobile and the platform it came from. */
public class AuthParam {
    private String mobile;
    private String source;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
