/*
 * Bus event with no payload; getTag returns the fixed value 39.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class StopDownEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 39;
    }
}
