package com.mitaro.greenroad.bean;

/** A spot's collected state after the user changed it ("1" collected). */
public class CollectSetBean {
    private String shoucangState;

    public String getShoucangState() {
        return shoucangState;
    }
}
