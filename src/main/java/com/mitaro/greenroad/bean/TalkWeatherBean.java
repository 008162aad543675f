/*
 * Wraps a single chuchu TalkSuggestBean rather than a list; it can only be created with that bean,
 * whose reference is kept and returned unchanged.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.chuchu.TalkSuggestBean;

/**
 * Description : 聊天中的建议天气封装类 <br>
 */

public class TalkWeatherBean {
    private TalkSuggestBean suggestWeatherBean;

    public TalkWeatherBean(TalkSuggestBean suggestWeatherBean) {
        this.suggestWeatherBean = suggestWeatherBean;
    }

    public TalkSuggestBean getSuggestWeatherBean() {
        return suggestWeatherBean;
    }

    public void setSuggestWeatherBean(TalkSuggestBean suggestWeatherBean) {
        this.suggestWeatherBean = suggestWeatherBean;
    }
}
