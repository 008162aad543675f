/*
 * Bus event with no payload; getTag returns the fixed value 29.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class WriteCommentDiscussEnvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 29;
    }
}
