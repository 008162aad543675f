package com.mitaro.greenroad.bean.more.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The user's messages, and one message: its text, date, picture and kind (1 important, 2 newest). */
public class MyMessageBean extends BaseReturn<List<MyMessageBean>> {
    private String content;
    private String createTime;
    private String imagepath;
    private String noticeType;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getNoticeType() {
        return noticeType;
    }
}
