package com.mitaro.greenroad.bean;

import java.util.List;

/** The places of a kind on the green way. (ret 0 when found). */
public class GisBean {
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
