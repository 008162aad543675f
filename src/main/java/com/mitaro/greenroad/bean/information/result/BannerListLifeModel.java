package com.mitaro.greenroad.bean.information.result;

import java.io.Serializable;

/** A line of the home life ticker: its text, its picture and its kind. */
public class BannerListLifeModel implements Serializable {
    private String description;
    private String imagepath;
    private String type;

    public String getDescription() {
        return description;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getType() {
        return type;
    }
}
