/*
 * Holds a reply's categories in two lists, male and female. Each entry gives a category name and a
 * cover, read through getters only.
 */
package com.obranix.bluebook.bean.classify;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class ClassifyHomeBean extends Base {
    private List<CategoryBean> male;
    private List<CategoryBean> female;

    public List<CategoryBean> getMale() {
        return male;
    }

    public List<CategoryBean> getFemale() {
        return female;
    }

    public static class CategoryBean {
        private String name;
        private String cover;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
