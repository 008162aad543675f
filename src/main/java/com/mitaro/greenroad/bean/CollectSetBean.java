package com.mitaro.greenroad.bean;

/** A spot's collected state after the user changed it ("1" collected), as the change answers it: shoucangStete. */
public class CollectSetBean {
    private String shoucangStete;

    public String getShoucangState() {
        return shoucangStete;
    }
}
