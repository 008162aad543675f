/*
 * Holds one hotel's details in a nested DataBean shaped like the restaurant's: text fields, a
 * position as a Double list and a list of comments. The comment type extends the restaurant's
 * without adding fields, so both screens read username, score and context from one definition.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** A hotel's details. */
public class HotelDetailBean extends BaseReturn<HotelDetailBean.DataBean> {

    /** A hotel: its place, phone, picture, stars, score, rating share, lowest price, position (lng, lat) and comments. */
    public static class DataBean {
        private String name;
        private String address;
        private String tel;
        private String img;
        private String star;
        private String score;
        /**
         * star, score and dpscore are three separate Strings, and each needs parsing before any
         * comparison.
         */
        private String dpscore;
        private String comment;
        private String lowest_price;
        /**
         * location keeps the lng, lat order, so get(0) is the longitude and get(1) the latitude.
         */
        private List<Double> location;
        private List<UserCommentListBean> userCommentList;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getImg() {
            return img;
        }

        public String getStar() {
            return star;
        }

        public String getScore() {
            return score;
        }

        public String getDpscore() {
            return dpscore;
        }

        public String getComment() {
            return comment;
        }

        public String getLowest_price() {
            return lowest_price;
        }

        public List<Double> getLocation() {
            return location;
        }

        public List<UserCommentListBean> getUserCommentList() {
            return userCommentList;
        }

        /** A user's comment, as a restaurant's. */
        public static class UserCommentListBean extends FoodDetailBean.DataBean.UserCommentListBean {
        }
    }
}
