/*
 * Holds a result extending BaseReturn with three public lists, recommend, distance and hotSearch,
 * each typed by one of the inner classes declared below. Every field here is public with no
 * accessors, so callers read and assign them directly.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class TreatBean extends BaseReturn<TreatBean>{
    public List<RecommendBean> recommend;
    public List<Distance> distance;

    public List<HotSearchBean> hotSearch;
    /**
     * Non-static inner class, so code that creates one needs an enclosing TreatBean, written
     * outer.new Distance(); all its values, score and the prices included, are Strings the caller
     * must parse.
     */
    public class Distance{
        public String hotelid;          //店铺ID
        public String shopid;
        public String name;             //名称
        public String shortname;        //简称
        public String type;             //店铺分类
        public String img;              //图片
        public String introduce;        //描述
        public String comment;         //商家备注
        public String star;             //星级评价
        public String url;              //店铺URL
        public String tel;              //电话
        public String address;          //详细地址
        public String score;            //评分
        public String distance;         // 距离用户距离
        public String lowest_price;     //最低价格
        public String avg_price;        //平局价格
        public String gmtCreate;        //创建时间
        public String gmtModified;      //修改时间
        public String addressScore;
        public String serverScore;
        public String hygienicScore;
        public String facilityScore;
        public String pic;
    }

    /**
     * keyword and type are text while count is an int, so comparing entries by count needs no
     * parsing.
     */
    public class HotSearchBean{
        public String keyword;         //搜索内容
        public int count;             //热度
        public String type;          //商家名称
    }

    public class RecommendBean {
        public float score;           //评分
        public int lowestPrice;     //最低价
        public String avgPrice;     //平均价
        public String objId;        //对象ID
        public String name;         //活动名称
        public String type;         //美食类型
        public String img;          //图片
        public String content;      //活动介绍
        public String signup;       //是否需要报名 否：false 是：true
        public String ischarge;     //是否需要收费
        public String chargemoney;  //收费金额
        public List<?> tags;        //标签数组
        public String star;         //星级
        public String address;      //地址信息
        /**
         * These four time fields are int, whose maximum is 2147483647, so they hold values of ten
         * digits at most; a thirteen-digit timestamp will not fit.
         */
        public int activitystarttime;    //活动开始时间（时间戳）
        public int activityendtime;      //活动结束时间（时间戳）
        public int starttime;     //报名开始时间（时间戳）
        public int endtime;       //报名结束时间（时间戳）
        public int rnum;
        public int totalParking;
        public int distance;
        public List<Double> location;        //经纬度
        public List<?> recommends;
    }
}
