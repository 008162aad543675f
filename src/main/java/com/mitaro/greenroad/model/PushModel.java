package com.mitaro.greenroad.model;

/** A pushed notice: its kind (3 a help answer) and title. */
public class PushModel {
    private int noticeType;
    private String title;

    public int getNoticeType() {
        return noticeType;
    }

    public String getTitle() {
        return title;
    }
}
