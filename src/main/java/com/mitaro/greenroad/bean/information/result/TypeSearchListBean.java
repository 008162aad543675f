/*
 * Holds a boolean flag and a list of TypeSearchListModel items on top of BaseReturn, each behind
 * its own getter and setter.
 */
package com.mitaro.greenroad.bean.information.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class TypeSearchListBean extends BaseReturn<TypeSearchListBean> {
    /**
     * isNext : true
     * code : 20000
     * infoList : [{"infoImage":"/route/images/news3.jpg","infoTitle":"拉萨昌都贡觉桑多镇私家小客车凌晨翻入河中 2人死亡13人轻伤 1112","infoId":12,"pubTime":1459863693903},{"infoImage":"/route/images/4E989A4A7CF26F4C335D53CCDAE1485C.jpeg","infoTitle":"扬州开发区老年公寓爆发代不全 致9老人死亡","infoId":11,"pubTime":1459474026703},{"infoImage":"/route/images/news1.jpg","infoTitle":"多地现强雷雨和冰雹等强对流天气","infoId":13,"pubTime":1459474026703},{"infoImage":"/route/images/news5.jpg","infoTitle":"暂未发生此事","infoId":14,"pubTime":147000000000}]
     */

    private boolean isNext;
    private List<TypeSearchListModel> infoList;

    /**
     * isNext() and setNext form the JavaBeans property next, while the field itself is named
     * isNext; the primitive type makes it false when never set.
     */
    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public List<TypeSearchListModel> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<TypeSearchListModel> infoList) {
        this.infoList = infoList;
    }
}
