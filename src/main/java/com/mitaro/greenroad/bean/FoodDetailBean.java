/*
 * Holds one restaurant's details in a nested DataBean, which owns the recommended dishes through
 * RecommendJsonBean and the comments as UserCommentListBean items. Prices, stars and ratings
 * arrive as Strings and need parsing; the position is the only numeric data. HotelDetailBean
 * reuses the comment type by subclassing it, so a change to its fields reaches hotel comments too.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** A restaurant's details. */
public class FoodDetailBean extends BaseReturn<FoodDetailBean.DataBean> {

    /** A restaurant: its kind, place, price per person, stars and ratings, picture, phone, position (lng, lat), dishes and comments. */
    public static class DataBean {
        private String name;
        private String type;
        private String address;
        private String avg_price;
        private String env;
        private String serve;
        private String taste;
        private String star;
        private String pic;
        private String tel;
        /**
         * location holds two Doubles in lng, lat order: for [120.15, 30.28], get(0) is 120.15, the
         * longitude, and get(1) is 30.28, the latitude; a list shorter than two throws on get(1).
         */
        private List<Double> location;
        private RecommendJsonBean recommendJson;
        private List<UserCommentListBean> userCommentList;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getAddress() {
            return address;
        }

        public String getAvg_price() {
            return avg_price;
        }

        public String getEnv() {
            return env;
        }

        public String getServe() {
            return serve;
        }

        public String getTaste() {
            return taste;
        }

        public String getStar() {
            return star;
        }

        public String getPic() {
            return pic;
        }

        public String getTel() {
            return tel;
        }

        public List<Double> getLocation() {
            return location;
        }

        public RecommendJsonBean getRecommendJson() {
            return recommendJson;
        }

        public List<UserCommentListBean> getUserCommentList() {
            return userCommentList;
        }

        /** The restaurant's recommended dishes. */
        public static class RecommendJsonBean {
            /**
             * dishItem is reached through recommendJson, which may itself be null; its element
             * type declares no fields, so each element keeps no dish data and only the list's size
             * says how many dishes there were.
             */
            private List<DishItemBean> dishItem;

            public List<DishItemBean> getDishItem() {
                return dishItem;
            }

            /** A recommended dish. */
            public static class DishItemBean {
            }
        }

        /** A user's comment: who, the score and the text. */
        public static class UserCommentListBean {
            private String username;
            /**
             * score is a String like the ratings above, so ordering comments by score needs
             * parsing.
             */
            private String score;
            private String context;

            public String getUsername() {
                return username;
            }

            public String getScore() {
                return score;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
