/*
 * Wraps one list of same-package TalkSuggestBean items for hotels; the list given to the
 * constructor or setter is stored by reference, and the empty constructor leaves it null.
 */
package com.mitaro.greenroad.bean.chuchu;

import java.util.List;

/**
 * Description : 聊天中的建议酒店的类（简单的封装 ）<br>
 */
public class TalkSuggestHotelListBean {
    private List<TalkSuggestBean> suggestHotelBeanList;

    public TalkSuggestHotelListBean() {
    }

    public TalkSuggestHotelListBean(List<TalkSuggestBean> suggestHotelBeanList) {
        this.suggestHotelBeanList = suggestHotelBeanList;
    }

    public List<TalkSuggestBean> getSuggestHotelBeanList() {
        return suggestHotelBeanList;
    }

    public void setSuggestHotelBeanList(List<TalkSuggestBean> suggestHotelBeanList) {
        this.suggestHotelBeanList = suggestHotelBeanList;
    }
}
