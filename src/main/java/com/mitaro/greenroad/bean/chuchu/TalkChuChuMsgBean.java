package com.mitaro.greenroad.bean.chuchu;

/** A line the guide says in the chat. */
public class TalkChuChuMsgBean {
    private String msg;

    public TalkChuChuMsgBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
