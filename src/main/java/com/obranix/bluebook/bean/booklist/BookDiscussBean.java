package com.obranix.bluebook.bean.booklist;

import com.obranix.bluebook.bean.base.Base;

/** Reply bean of the book server. */
public class BookDiscussBean extends Base {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
