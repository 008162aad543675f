/*
 * Holds a reply's message and a nested object whose only field is a code string. getData returns
 * null when that object was never set.
 */
package com.obranix.bluebook.bean.login;

import com.obranix.bluebook.bean.base.Base;

/** Reply bean of the book server. */
public class SendCodeBean extends Base {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
