package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Tag 15 is also returned by CategorysRefreshEvent, so the number alone doesn't separate them.
 */
public class AddCaseEvent implements b_2.a_2 {
    @Override
    public int getTag() {
        return 15;
    }
}
