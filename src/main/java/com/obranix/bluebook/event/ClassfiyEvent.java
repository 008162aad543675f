/*
 * Bus event with no payload; getTag returns the fixed value 44.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class ClassfiyEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 44;
    }
}
