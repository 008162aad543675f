/*
 * Wraps one list of same-package TalkSuggestBean items and has only the one-argument constructor,
 * so each instance is built from a list, stored by reference even when null.
 */
package com.mitaro.greenroad.bean.chuchu;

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
