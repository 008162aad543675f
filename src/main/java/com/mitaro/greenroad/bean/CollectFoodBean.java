/*
 * Describes a response whose BaseReturn type argument is a list of CollectItemBean food entries,
 * each a set of public fields with no accessors.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class CollectFoodBean extends BaseReturn<List<CollectFoodBean.CollectItemBean>> {

    /**
     * A non-static inner class, so creating one needs an enclosing CollectFoodBean instance.
     */
    public class CollectItemBean {
        public String area;
        public long gmtModified;
        public String env;
        public String svrInfo;
        public long gmtCreate;
        public String shopid;
        public String star;
        public String address;
        public String createDate;
        public String working_time;
        public String comment_num;
        public String avg_price;
        public String taste;
        public String name;
        public String type;
        /**
         * No size check is made on this list; confirm it is non-null and long enough before
         * indexing.
         */
        public List<Double> location;
        public String distance;
        public String pic;
        public String tel;
        public String serve;
    }
}
