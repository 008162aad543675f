package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The spots whose name matches what was typed, and one of them. */
public class SerchBean extends BaseReturn<List<SerchBean>> {
    private String infoid;
    private String title;

    public String getInfoid() {
        return infoid;
    }

    public String getTitle() {
        return title;
    }
}
