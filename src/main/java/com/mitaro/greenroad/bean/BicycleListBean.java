/*
 * Holds a bicycle list result: an int count and a list of BicycleBean entries, stored and returned
 * as given through plain accessors, with BaseReturn typed by this class itself.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class BicycleListBean extends BaseReturn<BicycleListBean> {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BicycleBean> getInfolist() {
        return infolist;
    }

    public void setInfolist(List<BicycleBean> infolist) {
        this.infolist = infolist;
    }

    private List<BicycleBean> infolist;
}
