package com.obranix.bluebook.bean.read;

import com.obranix.bluebook.bean.base.Base;

import java.io.Serializable;

/**
 * One chapter's text as the reader keeps it: the title and the body taken out of the site's page.
 */
public class ChapterRead extends Base {

    public static class DataBean implements Serializable {
        public String title;
        public String body;

        public DataBean(String title, String body) {
            this.title = title;
            this.body = body;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof DataBean)) {
                return false;
            }
            DataBean other = (DataBean) o;
            return String.valueOf(title).equals(String.valueOf(other.title)) && String.valueOf(body).equals(String.valueOf(other.body));
        }

        @Override
        public int hashCode() {
            return String.valueOf(title).hashCode() * 31 + String.valueOf(body).hashCode();
        }
    }
}
