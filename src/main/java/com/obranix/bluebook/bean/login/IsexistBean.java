/*
 * Holds a reply's message and result text; both stay null until set.
 */
package com.obranix.bluebook.bean.login;

import com.obranix.bluebook.bean.base.Base;

/** Reply bean of the book server. */
public class IsexistBean extends Base {
    private String msg;
    private String result;

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
