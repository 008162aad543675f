/*
 * Bus event with no payload; getTag returns the fixed value 15.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class AddCaseEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 15;
    }
}
