package com.mitaro.greenroad.bean;

import java.util.List;

/** The toilets and rest stations near a point. (ret 0 when found). */
public class GreenWCBean {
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
        private String img;
        private String peonums;
        private float stars;

        public String getName() {
            return name;
        }

        public String getGdcoor() {
            return gdcoor;
        }

        public String getImg() {
            return img;
        }

        public String getPeonums() {
            return peonums;
        }

        public float getStars() {
            return stars;
        }
    }
}
