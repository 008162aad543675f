/*
 * Extends BaseReturn typed on itself and adds a list of AdBean entries, null until set.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class AdListBean extends BaseReturn<AdListBean> {
    private List<AdBean> adlist;

    public List<AdBean> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<AdBean> adlist) {
        this.adlist = adlist;
    }


}
