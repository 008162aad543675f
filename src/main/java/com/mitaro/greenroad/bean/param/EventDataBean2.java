package com.mitaro.greenroad.bean.param;

import java.util.List;

/** The events of the event list (code 200 when found, else msg). */
public class EventDataBean2 {
    private int code;
    private String msg;
    private List<EventBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<EventBean> getData() {
        return data;
    }

    /** An event: its place, times ("yyyy-MM-dd HH:mm:ss"), picture, page and state ("2" running, "3" preparing). */
    public static class EventBean {
        private String title;
        private String place;
        private String startTime;
        private String endTime;
        private String titleImg;
        private String url;
        private String state;

        public String getTitle() {
            return title;
        }

        public String getPlace() {
            return place;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public String getUrl() {
            return url;
        }

        public String getState() {
            return state;
        }
    }
}
