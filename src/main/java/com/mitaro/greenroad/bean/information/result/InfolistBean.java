package com.mitaro.greenroad.bean.information.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** A page of information items (spots, food, strategies, events) and whether another follows. */
public class InfolistBean extends BaseReturn<InfolistBean> {
    private List<InfolistModel> infolist;
    private boolean isnext;

    public List<InfolistModel> getInfolist() {
        return infolist;
    }

    public boolean isnext() {
        return isnext;
    }
}
