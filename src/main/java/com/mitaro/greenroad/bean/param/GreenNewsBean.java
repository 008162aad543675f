/*
 * The news answer nests two levels: getData() gives a NewsData page, and its getInfolist() gives
 * the NewsItem list. Unlike the other answers here, it does not extend BaseReturn, so it has no
 * code or message to check.
 */
package com.mitaro.greenroad.bean.param;

import java.util.List;

/** The greenway news list. */
public class GreenNewsBean {
    private NewsData data;

    public NewsData getData() {
        return data;
    }

    /** A news item. */
    public static class NewsItem {
        private String infoid;
        private String title;
        private String content;
        private String descriptions;
        /**
         * releasetime is text, while view is an int that reads 0 when unset.
         */
        private String releasetime;
        private String typeName;
        private int view;

        public String getInfoid() {
            return infoid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public String getReleasetime() {
            return releasetime;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getView() {
            return view;
        }
    }

    /** A page of news. */
    public static class NewsData {
        private List<NewsItem> infolist;

        public List<NewsItem> getInfolist() {
            return infolist;
        }
    }
}
