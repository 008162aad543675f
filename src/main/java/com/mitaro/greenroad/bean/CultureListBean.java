/*
 * Holds a page of CultureBean articles with a next-page flag and a count kept as text; the list
 * and flag have getters only, while count can also be set.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class CultureListBean extends BaseReturn<CultureListBean> {
    private List<CultureBean> infolist;
    private boolean isnext;

    public List<CultureBean> getInfolist() {
        return infolist;
    }

    public boolean isnext() {
        return isnext;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    private String count;
}
