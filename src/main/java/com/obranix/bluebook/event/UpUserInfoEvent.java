/*
 * Bus event with no payload; getTag returns the fixed value 123.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class UpUserInfoEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 123;
    }
}
