/*
 * Wraps one list of TalkSuggestBean items from the same package; both the constructor and the
 * setter keep the given reference as is, and the empty constructor leaves it null.
 */
package com.mitaro.greenroad.bean.chuchu;

import java.util.List;

/**
 * Description : 聊天中的建议美食的类（简单的封装 ）<br>
 */
public class TalkSuggestFoodListBean {
    private List<TalkSuggestBean> suggestFoodBeanList;

    public TalkSuggestFoodListBean() {
    }

    public TalkSuggestFoodListBean(List<TalkSuggestBean> suggestFoodBeanList) {
        this.suggestFoodBeanList = suggestFoodBeanList;
    }

    public List<TalkSuggestBean> getSuggestFoodBeanList() {
        return suggestFoodBeanList;
    }

    public void setSuggestFoodBeanList(List<TalkSuggestBean> suggestFoodBeanList) {
        this.suggestFoodBeanList = suggestFoodBeanList;
    }
}
