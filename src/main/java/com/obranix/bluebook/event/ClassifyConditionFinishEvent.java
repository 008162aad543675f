/*
 * Bus event carrying a single finish_type string from its constructor; getTag returns the fixed
 * value 33.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class ClassifyConditionFinishEvent implements IBus.IEvent {
    public String finish_type;
    public ClassifyConditionFinishEvent(String finish_type) {
        this.finish_type = finish_type;
    }

    @Override
    public int getTag() {
        return 33;
    }
}
