/*
 * Holds a list of categories, each with a name, an id and a selected flag.
 */
package com.obranix.bluebook.bean.classify;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class SexTypeBean extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Unlike the other fields of these beans, these are public, so a caller can set them
         * directly, for example to toggle selected. selected is false until set.
         */
        public String category_name;
        public String category_id;
        public boolean selected;

        public String getCategory_name() {
            return category_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
