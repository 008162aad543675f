package com.mitaro.greenroad.model;

/** A keyword suggested or searched before. */
public class KeyWordModel {
    private String keyWord;

    public KeyWordModel(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
