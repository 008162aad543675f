/*
 * Holds one event's details on a class that names itself as BaseReturn's type argument, so the
 * detail and the answer share one type. Every field is text except enrolstatus.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/** An event's details: its text, place, prizes, host, fee and the state of its sign-up (1 open, 2 signed up, 3 to 6 closed). */
public class EventDetailBean extends BaseReturn<EventDetailBean> {
    private String title;
    private String titleimg;
    private String content;
    private String activityplace;
    private String activityprize;
    private String hostunit;
    private String chargemoney;
    /**
     * ischarge and chargemoney are separate Strings; nothing here checks one against the other.
     */
    private String ischarge;
    private String displayTime;
    private String displayEndtime;
    /**
     * enrolstatus is an int, so an unfilled value reads 0, which lies outside 1 to 6 and matches
     * no sign-up state.
     */
    private int enrolstatus;

    public String getTitle() {
        return title;
    }

    public String getTitleimg() {
        return titleimg;
    }

    public String getContent() {
        return content;
    }

    public String getActivityplace() {
        return activityplace;
    }

    public String getActivityprize() {
        return activityprize;
    }

    public String getHostunit() {
        return hostunit;
    }

    public String getChargemoney() {
        return chargemoney;
    }

    public String getIscharge() {
        return ischarge;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getDisplayEndtime() {
        return displayEndtime;
    }

    public int getEnrolstatus() {
        return enrolstatus;
    }
}
