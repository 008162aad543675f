/*
 * Holds a list of comments on books. Each entry pairs the comment (date, title, content, id,
 * comment count, star) with the book it concerns (cover, name, author, category). Every value is a
 * string behind a getter only.
 */
package com.obranix.bluebook.bean.login;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class MyBookdiscussBean extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String create_date;
        private String title;
        private String cover;
        private String name;
        private String author;
        private String category;
        /**
         * star and comment_num are text. Parse them before comparing or summing, and expect null
         * when they were never set.
         */
        private String star;
        private String comment_num;
        private String content;
        private String comment_id;

        public String getCreate_date() {
            return create_date;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getCategory() {
            return category;
        }

        public String getStar() {
            return star;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getContent() {
            return content;
        }

        public String getComment_id() {
            return comment_id;
        }
    }
}
