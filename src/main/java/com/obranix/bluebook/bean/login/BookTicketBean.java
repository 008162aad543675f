/*
 * Holds a count and a list of ticket entries, each with a creation date, a content text and a
 * ticket value.
 */
package com.obranix.bluebook.bean.login;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class BookTicketBean extends Base {
    /**
     * A string, not a number: parse it before doing arithmetic, and expect null or non-numeric
     * text.
     */
    private String num;
    private List<DataBean> data;

    public String getNum() {
        return num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String create_date;
        private String content;
        private String ticket;

        public String getCreate_date() {
            return create_date;
        }

        public String getContent() {
            return content;
        }

        public String getTicket() {
            return ticket;
        }
    }
}
