package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** A racer's results: the group of this race (type 1) or the history (type 2). */
public class VisitorScoreBean extends BaseReturn<VisitorScoreBean.DataBean> {
    private int type;
    private String title;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /** The racers of the group and the racer's past races. */
    public static class DataBean {
        private List<RacerBean> groupList;
        private List<RacerBean> historylist;

        public List<RacerBean> getGroupList() {
            return groupList;
        }

        public List<RacerBean> getHistorylist() {
            return historylist;
        }
    }
}
