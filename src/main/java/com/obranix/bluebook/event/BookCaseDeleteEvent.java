package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Shares tag 33 with ClassifyConditionFinishEvent, so the tag alone doesn't identify it.
 */
public class BookCaseDeleteEvent implements b_2.a_2 {
    @Override
    public int getTag() {
        return 33;
    }
}
