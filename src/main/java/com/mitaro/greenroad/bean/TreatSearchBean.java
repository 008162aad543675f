/*
 * Holds a result extending BaseReturn with three public lists, haoping, distance and zhonghe, all
 * of the same inner TreatSearch type, so code handling one list's items handles the others too.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class TreatSearchBean extends BaseReturn<TreatSearchBean>{
    public List<TreatSearch> haoping;
    public List<TreatSearch> distance;
    public List<TreatSearch> zhonghe;

    /**
     * gmtCreate and gmtModified are long here, while the other fields, prices and distance
     * included, are Strings the caller must parse before comparing numerically.
     */
    public class TreatSearch{
        public long gmtCreate;      //创建时间
        public long gmtModified;    //修改时间
        public String shopid;       //店铺ID
        public String name;         //名称
        public String type;         //店铺分类
        public String address;      //详细地址
        public String tel;          //电话
        public String star;         //星级评价
        public String avg_price;    //平均价格
        public String distance;     //距离
        public String working_time; //营业时间
        public String pic;          //店铺图片
        public String env;          //店铺环境
        public String serve;        //店铺服务
        public String taste;        //店铺口味
        public String svrInfo;      //service
        public String area;         //所在区
        public String comment_num;   //评论数
        public List<Double> location;
    }
}
