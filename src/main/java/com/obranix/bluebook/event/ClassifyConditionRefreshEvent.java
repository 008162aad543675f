package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Carries the chosen sort string, and the tag is 23 for every sort value.
 */
public class ClassifyConditionRefreshEvent implements b_2.a_2 {
    public String sort;
    public ClassifyConditionRefreshEvent(String sort) {
        this.sort = sort;
    }

    @Override
    public int getTag() {
        return 23;
    }
}
