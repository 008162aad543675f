/*
 * Bus event with no payload; getTag returns the fixed value 19.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class WriteDiscussEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 19;
    }
}
