package com.mitaro.greenroad.bean.information.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The results of a keyword search, each a group of found items. */
public class SearchListBean extends BaseReturn<List<SearchListBean>> {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    /** A found item: its id, title, logo, channel (景点, 活动, 攻略) and time. */
    public static class ListDataBean {
        private int id;
        private String title;
        private String logo;
        private String channelName;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
