/*
 * Bus event with no payload; getTag returns the fixed value 130.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class JumpFragmentEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 130;
    }
}
