/*
 * Holds five values kept as text: today_num, total_num, progress_num, remain_num and rank. Anyone
 * using them as numbers must parse them first, and getData is null when the reply set no data.
 */
package com.obranix.bluebook.bean;

import com.obranix.bluebook.bean.base.Base;

/** Reply bean of the book server. */
public class LevelBean extends Base {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String today_num;
        private String total_num;
        private String progress_num;
        private String remain_num;
        private String rank;

        public String getToday_num() {
            return today_num;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getProgress_num() {
            return progress_num;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public String getRank() {
            return rank;
        }
    }
}
