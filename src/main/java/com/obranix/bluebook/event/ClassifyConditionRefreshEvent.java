/*
 * Bus event carrying a sort string set by its constructor; getTag returns the fixed value 23.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class ClassifyConditionRefreshEvent implements IBus.IEvent {
    public String sort;
    public ClassifyConditionRefreshEvent(String sort) {
        this.sort = sort;
    }

    @Override
    public int getTag() {
        return 23;
    }
}
