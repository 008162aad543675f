package com.obranix.bluebook.bean.classify;

import com.obranix.bluebook.bean.base.Base;

/** Reply bean of the book server. */
public class TagBean extends Base {
    private String name;

    public String getName() {
        return name;
    }
}
