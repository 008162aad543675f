/*
 * Wraps one list of chuchu TalkSuggestBean items; unlike the food and hotel wrappers it has no
 * no-argument constructor, so each instance is built from a list, which is stored as given even
 * when null.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.chuchu.TalkSuggestBean;

import java.util.List;

/**
 * Description : 聊天中的建议景点的类（简单的封装 ）<br>
 */

public class TalkSuggestScenicSpotListBean {
    private List<TalkSuggestBean> suggestScenicSpotBeanList;

    public TalkSuggestScenicSpotListBean(List<TalkSuggestBean> suggestScenicSpotBeanList) {
        this.suggestScenicSpotBeanList = suggestScenicSpotBeanList;
    }

    public List<TalkSuggestBean> getSuggestScenicSpotBeanList() {
        return suggestScenicSpotBeanList;
    }

    public void setSuggestScenicSpotBeanList(List<TalkSuggestBean> suggestScenicSpotBeanList) {
        this.suggestScenicSpotBeanList = suggestScenicSpotBeanList;
    }
}
