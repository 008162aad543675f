/*
 * Holds three public lists of the same HotelItemBean type, named distance, haoping and zhonghe, on
 * top of BaseReturn<HotelBean>; there are no methods.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class HotelBean extends BaseReturn<HotelBean>{

    public List<HotelItemBean> distance;
    public List<HotelItemBean> haoping;
    public List<HotelItemBean> zhonghe;

    /**
     * A non-static inner class, so each instance belongs to an enclosing HotelBean; outside code
     * must create one through an outer instance, e.g. bean.new HotelItemBean().
     */
    public class HotelItemBean{
        public double lowest_price;
        public String hotelid;
        public String name;
        public String address;
        public String img;
        public float star;
        public String tel;
        public String distance;
        public int dpscore;
        public String comment;
        public double score;
        public String introduce;
        public int type;
        public String shortname;
        public long gmtCreate;
        public String url;
        public List<Double> location;
        public long gmtModified;
    }
}
