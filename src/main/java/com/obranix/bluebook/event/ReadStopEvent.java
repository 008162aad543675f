/*
 * Bus event with no payload; getTag returns the fixed value 265.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class ReadStopEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 265;
    }
}
