package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Shares tag 33 with BookCaseDeleteEvent; finish_type is stored as given.
 */
public class ClassifyConditionFinishEvent implements b_2.a_2 {
    public String finish_type;
    public ClassifyConditionFinishEvent(String finish_type) {
        this.finish_type = finish_type;
    }

    @Override
    public int getTag() {
        return 33;
    }
}
