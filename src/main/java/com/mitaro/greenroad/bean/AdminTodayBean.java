package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** Today's race results, group by group, as the administrator sees them. */
public class AdminTodayBean extends BaseReturn<List<List<AdminTodayBean.DataBean>>> {

    /** A racer of today's race, in the shape of a race score. */
    public static class DataBean extends RaceInfoBean.LastScoreBean {
    }
}
