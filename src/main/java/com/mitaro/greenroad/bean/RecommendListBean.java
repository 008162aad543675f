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

    /** A place near the user: its id, name, picture and distance. */
    public static class PlaceBean {
        private String objId;
        private String name;
        private String img;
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

        public double getDistance() {
            return distance;
        }
    }

    /** A spot near the user. */
    public static class ScenicBean extends PlaceBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /** A hotel near the user. */
    public static class HotelBean extends PlaceBean {
        private String address;
        private String lowestPrice;

        public String getAddress() {
            return address;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }
    }

    /** A restaurant near the user: its stars, price per person and recommended dishes. */
    public static class MeishiBean extends PlaceBean {
        private String star;
        private String avgPrice;
        private List<String> recommends;

        public String getStar() {
            return star;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public List<String> getRecommends() {
            return recommends;
        }
    }
}
