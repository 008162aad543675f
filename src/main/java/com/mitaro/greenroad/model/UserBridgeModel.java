package com.mitaro.greenroad.model;

/** The user's session handed to a web page: the page, the token and where the call came from. */
public class UserBridgeModel {
    private String url;
    private String token;
    private String source;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
