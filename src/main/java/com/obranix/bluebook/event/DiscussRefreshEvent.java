package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Posting this makes BookDiscussListFragment reload page 0 of its discussion list.
 */
public class DiscussRefreshEvent implements b_2.a_2 {
    @Override
    public int getTag() {
        return 100;
    }
}
