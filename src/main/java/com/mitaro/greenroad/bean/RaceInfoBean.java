/*
 * Holds a result made of two int values and one nested LastScoreBean record, on top of BaseReturn.
 * Every member is a plain field with a getter and setter. lastScore stays null until setLastScore
 * is called, so a chained call such as getLastScore().getIntScore() throws NullPointerException
 * unless the caller checks for null first.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

public class RaceInfoBean extends BaseReturn<RaceInfoBean> {

    /**
     * An int that reads 0 when unset, as does count, so zero and "never set" look the same.
     */
    private int fasthan;
    /**
     * Held by reference. The caller that passed it to setLastScore can still change the same
     * object afterwards.
     */
    private LastScoreBean lastScore;
    private int count;

    public int getFasthan() {
        return fasthan;
    }

    public void setFasthan(int fasthan) {
        this.fasthan = fasthan;
    }

    public LastScoreBean getLastScore() {
        return lastScore;
    }

    public void setLastScore(LastScoreBean lastScore) {
        this.lastScore = lastScore;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A static nested record, so it can be built on its own and then handed to setLastScore.
     */
    public static class LastScoreBean {

        private String id;
        private String no;
        private String card1;
        /**
         * Object-typed, like source below, so readers must check the runtime type before casting.
         * Both read null when unset.
         */
        private Object tmppwd;
        /**
         * intScore and strScore are independent fields. Setting one leaves the other unchanged, so
         * nothing guarantees that strScore is the text form of intScore.
         */
        private int intScore;
        private String strScore;
        private String runningId;
        /**
         * createtime and grouptime are longs that read 0 when unset. Nothing here relates one to
         * the other.
         */
        private long createtime;
        private long grouptime;
        private Object source;
        private String visitorId;
        private String visitorName;
        private String visitorMobile;
        private String visitorProfile;
        private String visitorSex;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getCard1() {
            return card1;
        }

        public void setCard1(String card1) {
            this.card1 = card1;
        }

        public Object getTmppwd() {
            return tmppwd;
        }

        public void setTmppwd(Object tmppwd) {
            this.tmppwd = tmppwd;
        }

        public int getIntScore() {
            return intScore;
        }

        public void setIntScore(int intScore) {
            this.intScore = intScore;
        }

        public String getStrScore() {
            return strScore;
        }

        public void setStrScore(String strScore) {
            this.strScore = strScore;
        }

        public String getRunningId() {
            return runningId;
        }

        public void setRunningId(String runningId) {
            this.runningId = runningId;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public long getGrouptime() {
            return grouptime;
        }

        public void setGrouptime(long grouptime) {
            this.grouptime = grouptime;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public String getVisitorId() {
            return visitorId;
        }

        public void setVisitorId(String visitorId) {
            this.visitorId = visitorId;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public String getVisitorMobile() {
            return visitorMobile;
        }

        public void setVisitorMobile(String visitorMobile) {
            this.visitorMobile = visitorMobile;
        }

        public String getVisitorProfile() {
            return visitorProfile;
        }

        public void setVisitorProfile(String visitorProfile) {
            this.visitorProfile = visitorProfile;
        }

        public String getVisitorSex() {
            return visitorSex;
        }

        public void setVisitorSex(String visitorSex) {
            this.visitorSex = visitorSex;
        }
    }
}
