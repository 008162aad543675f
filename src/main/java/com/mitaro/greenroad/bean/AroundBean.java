package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseListReturn;

/** The places around a spot (surrounding url). */
public class AroundBean extends BaseListReturn<AroundBean.AroundItemBean> {

    /** A place around the spot: "lng,lat" in typeLatlog, its distance in metres as text. */
    public static class AroundItemBean {
        private String name;
        private String address;
        private String distance;
        private String typeLatlog;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getTypeLatlog() {
            return typeLatlog;
        }
    }
}
