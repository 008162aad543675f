/*
 * One item of an information list, which InfolistBean carries as a page. It is Serializable, so it
 * can be written out with Java serialization, for instance into a Bundle. It has only getters, so
 * its values come from whatever fills its fields.
 */
package com.mitaro.greenroad.bean.information.result;

import java.io.Serializable;

/** One information item of a list: a spot, a restaurant, a strategy or an event. */
public class InfolistModel implements Serializable {
    private String infoid;
    private String title;
    private String infoimage;
    private String content;
    /**
     * Times are held two ways: starttime as text and releasedate as a long, so each needs its own
     * formatting.
     */
    private String starttime;
    private String activitystatus;
    /**
     * Price, charge flag and rating come as text, except star, a float that reads 0.0 when no
     * value was filled.
     */
    private String chargemoney;
    private String ischarge;
    private String extent;
    private String infoCategory;
    private String location;
    private String recommend;
    private long releasedate;
    private float star;
    private String tags;

    public String getInfoid() {
        return infoid;
    }

    public String getTitle() {
        return title;
    }

    public String getInfoimage() {
        return infoimage;
    }

    public String getContent() {
        return content;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getActivitystatus() {
        return activitystatus;
    }

    public String getChargemoney() {
        return chargemoney;
    }

    public String getIscharge() {
        return ischarge;
    }

    public String getExtent() {
        return extent;
    }

    public String getInfoCategory() {
        return infoCategory;
    }

    public String getLocation() {
        return location;
    }

    public String getRecommend() {
        return recommend;
    }

    public long getReleasedate() {
        return releasedate;
    }

    public float getStar() {
        return star;
    }

    public String getTags() {
        return tags;
    }
}
