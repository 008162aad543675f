package com.mitaro.greenroad.model;

/** A banner picture with its title. */
public class AdModel {
    private String url;
    private String title;

    public AdModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
