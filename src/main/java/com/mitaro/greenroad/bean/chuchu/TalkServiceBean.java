package com.mitaro.greenroad.bean.chuchu;

/** A service card in the chat, by its kind. */
public class TalkServiceBean {
    private int serviceType;

    public TalkServiceBean(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getServiceType() {
        return serviceType;
    }
}
