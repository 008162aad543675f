package com.mitaro.greenroad.bean;

/** Whether the user collected a spot ("1"). */
public class CollectGetBean {
    private String shoucangState;

    public String getShoucangState() {
        return shoucangState;
    }
}
