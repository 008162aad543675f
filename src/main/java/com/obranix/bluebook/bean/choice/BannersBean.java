/*
 * Holds a reply's banners, each with an image URL, a title and the URL it leads to. All three are
 * strings read through getters.
 */
package com.obranix.bluebook.bean.choice;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class BannersBean extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img_url;
        private String title;
        private String url;

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
