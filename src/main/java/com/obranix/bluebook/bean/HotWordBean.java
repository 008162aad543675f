package com.obranix.bluebook.bean;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class HotWordBean extends Base {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
