/*
 * Holds three public lists of different item types, recommend, hotSearch and distance, on top of
 * BaseReturn<HotelSearchBean>, with no methods or checks. All three item classes are non-static
 * inner classes, so each instance is tied to an enclosing HotelSearchBean.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class HotelSearchBean extends BaseReturn<HotelSearchBean> {

    public List<HotelItemBean> recommend;
    public List<HotelTags> hotSearch;
    public List<Distance> distance;


    /**
     * Keeps price, scores and times as strings, unlike HotelBean's item, where price and score are
     * numbers, so parse them before doing arithmetic.
     */
    public class Distance {
        public String lowest_price;
        public String hotelid;
        public String name;
        public String address;
        public String img;
        public float star;
        public String tel;
        public String distance;
        public String comment;
        public String score;
        public String facilityScore;
        public String serverScore;
        public String hygienicScore;
        public String addressScore;
        public String introduce;
        public String type;
        public String shortname;
        public String gmtCreate;
        public String url;
        public String gmtModified;

    }
    public class HotelTags {

        public String keyword;
        public int count;
        public String type;

    }
    /**
     * Shares only its simple name with HotelBean's item, and its fields differ. recommends and
     * tags are List<?>, so their element types are unknown and reads need a type check.
     */
    public class HotelItemBean {
        public String objId;
        public String name;
        public String address;
        public String img;
        public String star;
        public int distance;
        public String avgPrice;
        public double score;
        public String type;
        public String content;
        public String signup;
        public int starttime;
        public int endtime;
        public String chargemoney;
        public int activitystarttime;
        public int activityendtime;
        public String ischarge;
        public int rnum;
        public List<?> recommends;
        public List<Double> location;
        public List<?> tags;
        public int lowestPrice;
        public int totalParking;
    }


}
