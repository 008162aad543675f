/*
 * Holds one ranking list in detail. Each entry gives a book's id, name, cover, author, category,
 * description, star and comment count, all as strings read through getters.
 */
package com.obranix.bluebook.bean.rank;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class RankTypeListBean extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String cover;
        private String author;
        private String category;
        /**
         * star and comment_num are text. Parse them before sorting or summing, and handle null.
         */
        private String star;
        private String comment_num;
        private String description;
        private String book_id;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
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

        public String getDescription() {
            return description;
        }

        public String getBook_id() {
            return book_id;
        }
    }
}
