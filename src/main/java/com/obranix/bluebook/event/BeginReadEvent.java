/*
 * Bus event carrying a type string set by its constructor; getTag always returns 74.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class BeginReadEvent implements IBus.IEvent {
    public String type;
    public BeginReadEvent(String type) {
        this.type = type;
    }
    @Override
    public int getTag() {
        return 74;
    }
}
