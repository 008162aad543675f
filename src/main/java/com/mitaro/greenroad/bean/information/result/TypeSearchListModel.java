package com.mitaro.greenroad.bean.information.result;

import java.io.Serializable;

/** An information item found by a keyword search: its picture, title, id and time. */
public class TypeSearchListModel implements Serializable {
    private String infoImage;
    private String infoTitle;
    private String infoId;
    private long pubTime;

    public String getInfoImage() {
        return infoImage;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoId() {
        return infoId;
    }

    public long getPubTime() {
        return pubTime;
    }
}
