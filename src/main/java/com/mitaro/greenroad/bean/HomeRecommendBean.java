/*
 * Holds a recommendation response with the same outer shape as FindBean: a code, a message and a
 * list of sections, each with a TAG, a type and a list of items. Unlike FindBean, sections carry
 * no ctg and items have a different field set. The only logic is in getCode, which folds two raw
 * codes into 0 so callers can test a single value; all other members store or return fields as
 * given. Several item fields are typed Object, so whatever value is supplied is kept as is, and
 * callers must check its type before casting.
 */
package com.mitaro.greenroad.bean;

import java.util.List;

public class HomeRecommendBean {

    /**
     * Stored raw; only getCode maps it, so the field and the getter can disagree.
     */
    private int code;
    private String message;
    private List<DataBeanX> data;

    // 100 和 2000 都视为成功，统一返回 0
    public int getCode() {
        // Code 100 gives 0, 2000 gives 0 and 500 gives 500; a stored 0 also gives 0, so a raw 0
        // and a mapped success look the same. After setCode(100), getCode() returns 0, not 100.
        return code==100||code==2000 ? 0 : code;
    }

    /**
     * Stores the value without mapping; the mapping happens on every read instead.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list, not a copy; null if never set.
     */
    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * A section; unlike FindBean's section it has no ctg field.
     */
    public static class DataBeanX {

        private String TAG;
        private String type;
        private List<DataBean> data;

        public String getTAG() {
            return TAG;
        }

        public void setTAG(String TAG) {
            this.TAG = TAG;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * An item; compared with FindBean's item it adds extent, drops type and ctg, and types
         * description, channelname and tjzs as Object.
         */
        public static class DataBean {

            private int infoid;
            private String infoimage;
            /**
             * A long, so 13-digit values like those in FindBean's sample fit.
             */
            private long time;
            private String content;
            private String ctgname;
            private String title;
            /**
             * Object rather than String, so it may hold a non-string value; check with instanceof
             * before casting.
             */
            private Object description;
            private float star;
            private String chargemoney;
            private String starttime;
            private String endtime;
            private String imgur2;
            /**
             * Appears only in this item type, not in FindBean's.
             */
            private String extent;

            private Object channelname;
            private String activitystarttime;
            private String activityendtime;

            private String typeimg;
            private String imgurl;
            private String signup;
            private String ischarge;
            private Object tjzs;
            private String rnum;



            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getIscharge() {
                return ischarge;
            }

            public void setIscharge(String ischarge) {
                this.ischarge = ischarge;
            }

            public int getInfoid() {
                return infoid;
            }

            public void setInfoid(int infoid) {
                this.infoid = infoid;
            }

            /**
             * Returns Object; casting it to String fails with ClassCastException if a non-string
             * value was stored.
             */
            public Object getChannelname() {
                return channelname;
            }

            public void setChannelname(Object channelname) {
                this.channelname = channelname;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getImgur2() {
                return imgur2;
            }

            public void setImgur2(String imgur2) {
                this.imgur2 = imgur2;
            }

            public float getStar() {
                return star;
            }

            public void setStar(float star) {
                this.star = star;
            }

            /**
             * Needs the same Object handling as description and channelname.
             */
            public Object getTjzs() {
                return tjzs;
            }

            public void setTjzs(Object tjzs) {
                this.tjzs = tjzs;
            }

            public String getActivityendtime() {
                return activityendtime;
            }

            public void setActivityendtime(String activityendtime) {
                this.activityendtime = activityendtime;
            }

            public String getChargemoney() {
                return chargemoney;
            }

            public void setChargemoney(String chargemoney) {
                this.chargemoney = chargemoney;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }


            public String getTypeimg() {
                return typeimg;
            }

            public void setTypeimg(String typeimg) {
                this.typeimg = typeimg;
            }

            public String getActivitystarttime() {
                return activitystarttime;
            }

            public void setActivitystarttime(String activitystarttime) {
                this.activitystarttime = activitystarttime;
            }

            public String getRnum() {
                return rnum;
            }

            public void setRnum(String rnum) {
                this.rnum = rnum;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public String getInfoimage() {
                return infoimage;
            }

            public void setInfoimage(String infoimage) {
                this.infoimage = infoimage;
            }

            public String getCtgname() {
                return ctgname;
            }

            public void setCtgname(String ctgname) {
                this.ctgname = ctgname;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getSignup() {
                return signup;
            }

            public void setSignup(String signup) {
                this.signup = signup;
            }

            public String getExtent() {
                return extent;
            }

            public void setExtent(String extent) {
                this.extent = extent;
            }
        }
    }
}
