package com.mitaro.greenroad.bean.chuchu;

/** The time shown between the chat's lines. */
public class TalkTimeBean {
    private long time;

    public TalkTimeBean(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
