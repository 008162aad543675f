package com.mitaro.greenroad.bean;

import java.util.List;

/** The books recommended on the home page ("success" when found). */
public class RecommendBookListBean {
    private String result;
    private List<DataBean> dataX;

    public String getResult() {
        return result;
    }

    public List<DataBean> getDataX() {
        return dataX;
    }

    /** A book: its id, name and cover. */
    public static class DataBean {
        private String book_id;
        private String name;
        private String cover;

        public String getBook_id() {
            return book_id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
