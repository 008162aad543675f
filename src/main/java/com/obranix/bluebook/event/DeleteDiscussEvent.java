/*
 * Bus event with no payload; getTag returns the fixed value 49.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class DeleteDiscussEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 49;
    }
}
