/*
 * Holds one response in memory as a code, a message and a list of sections (DataBeanX), where each
 * section carries a string TAG, a one-letter type, an int ctg and its own list of item records
 * (DataBean). Field names follow the keys of the JSON sample in the class comment. Every member is
 * a plain getter or setter with no checks or conversion, so anything never set stays null, 0, 0L
 * or 0.0f. Data nests one way: the outer list leads to sections and each section's list leads to
 * items. Only the item class adds behaviour, a toString for readable output.
 */
package com.mitaro.greenroad.bean;

import java.util.List;

public class FindBean {

    /**
     * code : 100
     * message: ""
     * data : [{"TAG":"banner","type":"a","data":[{"rnum":"报名人数","ischarge":"是否收费","infoid":33,"star":4.5,
     * "chargemoney":"23","activitystarttime":"报名开始时间","endtime":"结束时间",
     * "description":"2222","starttime":"开始时间",
     * "title":"222","channelname":"rerwn","type":2,
     * "signup":"点赞","content":"3","typeimg":"bannner","imgur2":"banner","imgurl":"banner","ctg":12,
     * "activityendtime":"活动截止时间","tjzs":"推荐指数星星",
     * "ctgname":"ctgname1","time":1532070824172,"infoimage":"圆头图"}],"ctg":-1},{"TAG":"channel","type":"b","data":[
     * {"rnum":"140","ischarge":"1","infoid":1049,"star":0,
     * "chargemoney":"","activitystarttime":"","endtime":"","description":"cgfhfhjf",
     * "starttime":"","title":"发表时间","channelname":"登顶成就","type":0,
     * "signup":"","content":"<p>gfgh<\/p>","typeimg":"","imgur2":"","imgurl":"",
     * "ctg":17,"activityendtime":"","tjzs":"","ctgname":"车","time":1524897429477,
     * "infoimage":""},{"rnum":"150","ischarge":"1","infoid":1050,"star":0,"chargemoney":"","activitystarttime":"",
     * "endtime":"","description":"cgfhfhjf","starttime":"","title":"发表时间","channelname":"登顶成就","type":0,
     * "signup":"","content":"<p>gfgh<\/p>","typeimg":"","imgur2":"",
     * "imgurl":"","ctg":17,"activityendtime":"","tjzs":"","ctgname":"车","time":1524897429477,
     * "infoimage":""}],"ctg":17},{"TAG":"channel","type":"c","data":[{"rnum":"2",
     * "ischarge":"1","infoid":1051,"star":0,"chargemoney":"","activitystarttime":"",
     * "endtime":"","description":"cgfhfhjf","starttime":"","title":"发表时间","channelname":"登顶成就","type":0,
     * "signup":"","content":"<p>gfgh<\/p>","typeimg":"","imgur2":"","imgurl":"",
     * "ctg":17,"activityendtime":"","tjzs":"","ctgname":"车","time":1524897429477,
     * "infoimage":""},{"rnum":"1","ischarge":"1","infoid":1048,"star":0,"chargemoney":"","activitystarttime":"",
     * "endtime":"","description":"cgfhfhjf","starttime":"","title":"发表时间","channelname":"登顶成就","type":0,
     * "signup":"","content":"<p>gfgh<\/p>","typeimg":"","imgur2":"","imgurl":"",
     * "ctg":17,"activityendtime":"","tjzs":"","ctgname":"车","time":1524897429477,"infoimage":""},
     * {"rnum":"20","ischarge":"1","infoid":1009,"star":0,
     * "chargemoney":"","activitystarttime":"","endtime":"","description":"rfty",
     * "starttime":"","title":"今天是个好日子","channelname":"登顶成就","type":0,
     * "signup":"","content":"<p>testt<\/p>","typeimg":"","imgur2":"","imgurl":"","ctg":17,
     * "activityendtime":"","tjzs":"","ctgname":"车","time":1523330233877,"infoimage":""}],"ctg":17}]
     */

    private int code;
    /**
     * Null until set; the sample response carries an empty string here.
     */
    private String message;
    /**
     * Section list; the sample has three entries, one tagged banner with ctg -1 and two tagged
     * channel with ctg 17.
     */
    private List<DataBeanX> data;

    /**
     * Returns the stored code unchanged, e.g. 100 in the sample, unlike HomeRecommendBean, whose
     * getter maps success codes to 0.
     */
    public int getCode() {
        return code;
    }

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
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; it
     * is null if setData was never called, so check before iterating.
     */
    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here.
     */
    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * One section of the response. Its items hold their own ctg, which may differ from the
     * section's: in the sample the banner section has ctg -1 but its item has ctg 12.
     */
    public static class DataBeanX {
        /**
         * TAG : banner
         * type : a
         * data : [{"rnum":"报名人数","ischarge":"是否收费","infoid":33,"star":4.5,"chargemoney":"23",
         * "activitystarttime":"报名开始时间","endtime":"结束时间","description":"2222","starttime":"开始时间",
         * "title":"222","channelname":"rerwn","type":2,"signup":"点赞","content":"3","typeimg":"bannner",
         * "imgur2":"banner","imgurl":"banner","ctg":12,"activityendtime":"活动截止时间","tjzs":"推荐指数星星",
         * "ctgname":"ctgname1","time":1532070824172,"infoimage":"圆头图"}]
         * ctg : -1
         */

        private String TAG;
        /**
         * A letter code in the sample (a, b, c), unlike the item-level type, which is an int.
         */
        private String type;
        /**
         * Primitive, so a section without this key reads 0; the sample uses -1 for the banner
         * section and 17 for the channel sections.
         */
        private int ctg;
        /**
         * Items of this section; the sample's channel sections hold two and three items.
         */
        private List<DataBean> data;

        public int getCtg() {
            return ctg;
        }

        public void setCtg(int ctg) {
            this.ctg = ctg;
        }

        /**
         * The accessor pair keeps the upper-case field name, giving getTAG and setTAG rather than
         * getTag.
         */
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
         * A single item inside a section, holding 23 fields, mostly strings, even for values that
         * look numeric or boolean in the sample.
         */
        public static class DataBean {
            /**
             * rnum : 报名人数
             * ischarge : 是否收费
             * infoid : 33
             * star : 4.5
             * chargemoney : 23
             * activitystarttime : 报名开始时间
             * endtime : 结束时间
             * description : 2222
             * starttime : 开始时间
             * title : 222
             * channelname : rerwn
             * type : 2
             * signup : 点赞
             * content : 3
             * typeimg : bannner
             * imgur2 : banner
             * imgurl : banner
             * ctg : 12
             * activityendtime : 活动截止时间
             * tjzs : 推荐指数星星
             * ctgname : ctgname1
             * time : 1532070824172
             * infoimage : 圆头图
             */

            private String rnum;
            /**
             * A string, not a boolean; the sample items hold "1" here, so compare with string
             * equality.
             */
            private String ischarge;
            /**
             * Integer id; sample values include 33 and 1049.
             */
            private int infoid;
            /**
             * Amount kept as text; the sample has "23" for one item and "" for the others, so
             * parse it and handle the empty case before doing arithmetic.
             */
            private String chargemoney;
            private String activitystarttime;
            private String endtime;
            private String description;
            private String starttime;
            private String title;
            private String channelname;
            /**
             * An int here but a String on the enclosing section, so the two type fields can't be
             * compared directly; sample items hold 0 and 2.
             */
            private int type;
            /**
             * Item category; in the sample's channel sections it equals the section ctg of 17.
             */
            private int ctg;
            private String signup;
            private String content;
            private String typeimg;
            /**
             * Separate from imgurl; both hold image-like strings in the sample and either may be
             * empty.
             */
            private String imgur2;
            private String imgurl;
            private String activityendtime;
            private String tjzs;
            private String ctgname;
            /**
             * Needs a long: the sample value 1532070824172 is far above the int maximum of
             * 2147483647 and would not fit in an int.
             */
            private long time;
            private String infoimage;
            /**
             * Declared last but placed after infoid in both the accessors and toString; sample
             * values are 4.5 and 0, and an absent value reads 0.0f.
             */
            private float star;

            public String getRnum() {
                return rnum;
            }

            public void setRnum(String rnum) {
                this.rnum = rnum;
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

            public float getStar() {
                return star;
            }

            public void setStar(float star) {
                this.star = star;
            }

            public String getChargemoney() {
                return chargemoney;
            }

            public void setChargemoney(String chargemoney) {
                this.chargemoney = chargemoney;
            }

            public String getActivitystarttime() {
                return activitystarttime;
            }

            public void setActivitystarttime(String activitystarttime) {
                this.activitystarttime = activitystarttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getChannelname() {
                return channelname;
            }

            public void setChannelname(String channelname) {
                this.channelname = channelname;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getSignup() {
                return signup;
            }

            public void setSignup(String signup) {
                this.signup = signup;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTypeimg() {
                return typeimg;
            }

            public void setTypeimg(String typeimg) {
                this.typeimg = typeimg;
            }

            public String getImgur2() {
                return imgur2;
            }

            public void setImgur2(String imgur2) {
                this.imgur2 = imgur2;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public int getCtg() {
                return ctg;
            }

            public void setCtg(int ctg) {
                this.ctg = ctg;
            }

            public String getActivityendtime() {
                return activityendtime;
            }

            public void setActivityendtime(String activityendtime) {
                this.activityendtime = activityendtime;
            }

            public String getTjzs() {
                return tjzs;
            }

            public void setTjzs(String tjzs) {
                this.tjzs = tjzs;
            }

            public String getCtgname() {
                return ctgname;
            }

            public void setCtgname(String ctgname) {
                this.ctgname = ctgname;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getInfoimage() {
                return infoimage;
            }

            public void setInfoimage(String infoimage) {
                this.infoimage = infoimage;
            }

            @Override
            public String toString() {
                // Joins every field in a fixed order, quoting strings in single quotes and leaving
                // numbers bare, e.g. infoid=33, star=4.5 for the banner item. A null string prints
                // as 'null', so null and the text "null" look the same.
                return "DataBean{" + "rnum='" + rnum + '\'' + ", ischarge='" + ischarge + '\'' + ", infoid=" +
                        infoid + ", star=" + star + ", chargemoney='" + chargemoney + '\'' +
                        ", activitystarttime='" + activitystarttime + '\'' + ", endtime='" + endtime + '\'' +
                        ", description='" + description + '\'' + ", starttime='" + starttime + '\'' + ", title='" +
                        title + '\'' + ", channelname='" + channelname + '\'' + ", type=" + type + ", signup='" +
                        signup + '\'' + ", content='" + content + '\'' + ", typeimg='" + typeimg + '\'' +
                        ", imgur2='" + imgur2 + '\'' + ", imgurl='" + imgurl + '\'' + ", ctg=" + ctg +
                        ", activityendtime='" + activityendtime + '\'' + ", tjzs='" + tjzs + '\'' + ", ctgname" +
                        "='" + ctgname + '\'' + ", time=" + time + ", infoimage='" + infoimage + '\'' + '}';
            }
        }
    }
}
