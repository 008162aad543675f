/*
 * Bus event with no payload; BookDiscussListFragment refetches its first comment page on receiving
 * it.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class DiscussRefreshEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 100;
    }
}
