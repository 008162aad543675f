package com.obranix.bluebook.bean.bookinfo;

import com.obranix.bluebook.bean.base.Base;

/** Reply bean of the book server. */
public class DiscussLikeBean extends Base {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
