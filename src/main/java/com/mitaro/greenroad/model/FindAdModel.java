package com.mitaro.greenroad.model;

/** A banner of the find page: its picture, title, summary and page. */
public class FindAdModel {
    private String url;
    private String title;
    private String digest;
    private String content;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getContent() {
        return content;
    }
}
