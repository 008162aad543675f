/*
 * Holds the server's list of entries, each with four text values read through getters. With no
 * setters here, getData stays null until the field is filled from a reply.
 */
package com.obranix.bluebook.bean;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class ChangeHttpBean extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String book_table;
        private String book_url;
        private String source_name;
        private String last_update_content;

        public String getBook_table() {
            return book_table;
        }

        public String getBook_url() {
            return book_url;
        }

        public String getSource_name() {
            return source_name;
        }

        public String getLast_update_content() {
            return last_update_content;
        }
    }
}
