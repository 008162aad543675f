/*
 * Holds a list of system messages, each with a title, a creation date and content.
 */
package com.obranix.bluebook.bean.login;

import com.obranix.bluebook.bean.base.Base;
import java.io.Serializable;
import java.util.List;

/** Reply bean of the book server. */
public class SystemMsgBean extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only the entries implement Serializable; the outer bean does not. Serialize a single
     * message, not the whole reply.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String create_date;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getContent() {
            return content;
        }
    }
}
