/*
 * Serializable holder with public fields for a message, a code and two lists, list1 and list2,
 * that share the ListBean item type. It has no methods, so callers read and write fields directly,
 * and unset lists stay null.
 */
package com.mitaro.greenroad.bean;

import java.io.Serializable;
import java.util.List;

public class GreenLiveBean implements Serializable {

    public String message;
    public int code;
    public List<ListBean> list1;
    public List<ListBean> list2;

    public static class ListBean implements Serializable {

        public String xiaobiaotiimagepath;
        public String xiaobiaoti;
        public int shifoukeyidianzhan;
        public long time;
        public int topmax;
        public String content;
        public String title;
        public int infoid;
        public String description;
        public int dianzan;
        public String infoimage;
        public String shifouliangdeng;// 是否已经有亮灯状态

    }
}
