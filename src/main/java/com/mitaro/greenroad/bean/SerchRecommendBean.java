package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** What the spot search offers before a word is typed. */
public class SerchRecommendBean extends BaseReturn<SerchRecommendBean.DataBean> {

    /** The hot searches and the recommended spots. */
    public static class DataBean {
        private List<RmssBean> rmss;
        private List<ZbtjBean> zbtj;

        public List<RmssBean> getRmss() {
            return rmss;
        }

        public List<ZbtjBean> getZbtj() {
            return zbtj;
        }

        /** A hot search. */
        public static class RmssBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        /** A recommended spot. */
        public static class ZbtjBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
