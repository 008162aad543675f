/*
 * Serializable public-field holder for a code, a message and one DataBean with detail text,
 * counters, state values and title image strings; nothing is checked, so unset numbers read 0.
 */
package com.mitaro.greenroad.bean;

import java.io.Serializable;
import java.util.List;

public class GreenLiveDetailBean implements Serializable{

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean implements Serializable {

        public String description;
        public int shoucangState;
        public String Username;
        public String content;
        public String author;
        public String shoucang;
        public int shoucangCount;
        public String IOS_URLorANZUO_URL;
        public String title;
        public int infoid;
        public int views;
        public int dianzanCount;
        public int dianzanstate;
        /**
         * A long, unlike the outer data field, which holds the DataBean.
         */
        public long data;
        public List<String> titleimg;
    }
}
