package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** What the recommend tab lists near the user. */
public class RecommendListBean extends BaseReturn<RecommendListBean.DataBean> {

    /** The spots, restaurants and hotels near the user. */
    public static class DataBean {
        private List<ScenicBean> scenic;
        private List<MeishiBean> meishi;
        private List<HotelBean> hotel;

        public List<ScenicBean> getScenic() {
            return scenic;
        }

        public List<MeishiBean> getMeishi() {
            return meishi;
        }

        public List<HotelBean> getHotel() {
            return hotel;
        }
    }

    /** A spot near the user. */
    public static class ScenicBean {
        private String objId;
        private String name;
        private String img;
        private String content;
        private double distance;

        public String getObjId() {
            return objId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public double getDistance() {
            return distance;
        }
    }

    /** A hotel near the user. */
    public static class HotelBean {
        private String objId;
        private String name;
        private String img;
        private String address;
        private String lowestPrice;
        private double distance;

        public String getObjId() {
            return objId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getAddress() {
            return address;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public double getDistance() {
            return distance;
        }
    }

    /** A restaurant near the user: its stars, price per person and recommended dishes. */
    public static class MeishiBean {
        private String objId;
        private String name;
        private String img;
        private String star;
        private String avgPrice;
        private double distance;
        private List<String> recommends;

        public String getObjId() {
            return objId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getStar() {
            return star;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public double getDistance() {
            return distance;
        }

        public List<String> getRecommends() {
            return recommends;
        }
    }
}
