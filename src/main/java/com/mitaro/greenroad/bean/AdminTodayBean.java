package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** Today's race results, group by group, as the administrator sees them. */
public class AdminTodayBean extends BaseReturn<List<List<AdminTodayBean.DataBean>>> {

    /** A racer of today's race: who, the score and when. */
    public static class DataBean {
        private String visitorName;
        private String visitorProfile;
        private String strScore;
        private long createtime;

        public String getVisitorName() {
            return visitorName;
        }

        public String getVisitorProfile() {
            return visitorProfile;
        }

        public String getStrScore() {
            return strScore;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
