/*
 * Holds a list of books from one reply, each with its id, name, author, cover, and the text and
 * time of its latest update. The class has getters only, so its values come only from code that
 * writes the private fields directly, such as a reflection-based parser.
 */
package com.obranix.bluebook.bean.booklist;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class BookListBean extends Base {
    /**
     * Stays null until set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String book_id;
        private String author;
        private String cover;
        private String last_update_content;
        private String last_update_time;

        public String getName() {
            return name;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }

        public String getLast_update_content() {
            return last_update_content;
        }

        public String getLast_update_time() {
            return last_update_time;
        }
    }
}
