/*
 * Holds a list of entries, each with a single current_chapter string. The list is null until set.
 */
package com.obranix.bluebook.bean.read;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class ReadChapterBean extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String current_chapter;

        public String getCurrent_chapter() {
            return current_chapter;
        }
    }
}
