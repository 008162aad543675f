package com.mitaro.greenroad.bean.chuchu;

/** A line the user says in the chat. */
public class TalkUserMsgBean {
    private String msg;

    public TalkUserMsgBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
