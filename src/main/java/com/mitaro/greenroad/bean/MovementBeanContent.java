package com.mitaro.greenroad.bean;

//运动数据对象信息
public class MovementBeanContent extends MoventBaseBean {

    public long createDay;//运动过的天数
    public int id;//id
    public String userId;//当前用户的id号
    public long startTime;//开始时间
    public long endTime;//结束时间
    /**
     * Average, duration and mileage are strings; parse them before doing arithmetic.
     */
    public String average; //平均时速    单位h/s
    public String timeConsuming; //耗时
    public String mileage;//骑行里程 米_
    public String latlong;//骑行坐标

}
