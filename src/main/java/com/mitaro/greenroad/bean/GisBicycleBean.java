package com.mitaro.greenroad.bean;

import java.util.List;

/** The bicycle stations near a point. (ret 0 when found). */
public class GisBicycleBean {
    private int ret;
    private List<PoisBean> pois;

    public int getRet() {
        return ret;
    }

    public List<PoisBean> getPois() {
        return pois;
    }

    /** A place: its name and position ("lng,lat"). */
    public static class PoisBean {
        private String name;
        private String gdcoor;
        private List<Double> coor;

        public String getName() {
            return name;
        }

        public String getGdcoor() {
            return gdcoor;
        }

        public List<Double> getCoor() {
            return coor;
        }
    }
}
