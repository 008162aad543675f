package com.mitaro.greenroad.bean;

/** A spot name searched before, with its id ("0" when typed). */
public class SerchHistoryBean {
    private String infoid;
    private String title;

    public SerchHistoryBean(String infoid, String title) {
        this.infoid = infoid;
        this.title = title;
    }

    public String getInfoid() {
        return infoid;
    }

    public String getTitle() {
        return title;
    }
}
