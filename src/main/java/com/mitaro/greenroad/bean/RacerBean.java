package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The racers of a railway race (with the server's time), and one racer: who, the bracelet, the number and the score. */
public class RacerBean extends BaseReturn<List<RacerBean>> {
    private long servertime;
    private String visitorId;
    private String visitorName;
    private String visitorProfile;
    private String strScore;
    private long createtime;
    private int no;
    private String card1;

    public long getServertime() {
        return servertime;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorProfile() {
        return visitorProfile;
    }

    public String getStrScore() {
        return strScore;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getNo() {
        return no;
    }

    public String getCard1() {
        return card1;
    }
}
