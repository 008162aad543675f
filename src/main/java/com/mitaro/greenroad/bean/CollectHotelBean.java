/*
 * Describes a response whose BaseReturn type argument is a list of CollectItemBean hotel entries,
 * each a set of public fields without accessors.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class CollectHotelBean extends BaseReturn<List<CollectHotelBean.CollectItemBean>> {

    /**
     * A non-static inner class, so creating one needs an enclosing CollectHotelBean.
     */
    public class CollectItemBean {
        public String addressScore;
        public String createDate;
        public String facilityScore;
        public long gmtCreate;
        public long gmtModified;
        public String hygienicScore;
        public String img;
        public String introduce;
        /**
         * Numbers are mixed: lowest_price, score and star are doubles, dpscore and type are ints,
         * while addressScore and the other sub-scores stay text.
         */
        public double lowest_price;
        public String name;
        public double score;
        public String serverScore;
        public String hotelid;
        public String address;
        public String tel;
        public String distance;
        public List<Double> location;
        public String shortname;
        public int dpscore;
        public int type;
        public String url;
        public String comment;
        public double star;
    }

}
