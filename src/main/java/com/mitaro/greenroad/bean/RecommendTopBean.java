/*
 * Types the banner answer as a bare list of DataBean items, each telling what a tap opens and when
 * the banner shows.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The recommend tab's top banners. */
public class RecommendTopBean extends BaseReturn<List<RecommendTopBean.DataBean>> {

    /** A banner: what it opens (type 3 an event, 5 a page), its picture, title, text and display times. */
    public static class DataBean {
        /**
         * type picks the target, 3 an event and 5 a page; an unfilled int reads 0, which matches
         * neither.
         */
        private int type;
        /**
         * infoid is an int as well, so it reads 0 when unfilled.
         */
        private int infoid;
        private String title;
        private String content;
        private String infoimage;
        /**
         * starttime, displayTime and displayEndtime are Strings, so comparing them with a clock
         * needs parsing.
         */
        private String starttime;
        private String displayTime;
        private String displayEndtime;

        public int getType() {
            return type;
        }

        public int getInfoid() {
            return infoid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getInfoimage() {
            return infoimage;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getDisplayTime() {
            return displayTime;
        }

        public String getDisplayEndtime() {
            return displayEndtime;
        }
    }
}
