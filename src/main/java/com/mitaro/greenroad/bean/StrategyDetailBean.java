package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/** A strategy's details: its picture, its text and its tags. */
public class StrategyDetailBean extends BaseReturn<StrategyDetailBean> {
    private String titleimg;
    private String content;
    private String tags;

    public String getTitleimg() {
        return titleimg;
    }

    public String getContent() {
        return content;
    }

    public String getTags() {
        return tags;
    }
}
