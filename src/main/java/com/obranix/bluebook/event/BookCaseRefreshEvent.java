package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Posting this makes BookCaseFragment reload page 0 of the user's bookcase.
 */
public class BookCaseRefreshEvent implements b_2.a_2 {
    @Override
    public int getTag() {
        return 43;
    }
}
