/*
 * Describes a collected-items response whose BaseReturn type argument is a list of CollectItemBean
 * entries, each a set of public fields read and written directly.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class CollectBean extends BaseReturn<List<CollectBean.CollectItemBean>> {

    /**
     * A non-static inner class, so each instance needs an enclosing CollectBean to be created.
     */
    public class CollectItemBean {
        public String IOS_URLorANZUO_URL;
        public String content;
        public int dianzan;
        public int infoid;
        public String infoimage;
        public String shifouliangdeng;
        public String title;
        public int topmax;
        public int views;
        public String xiaobiaoti;
        public String xiaobiaotiimagepath;
        public String createDate;
        public String shifoukeyidianzhan;
        public long time;
        public String description;
    }
}
