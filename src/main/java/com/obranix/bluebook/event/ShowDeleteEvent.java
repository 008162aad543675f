package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Shows (true) or hides the bookcase's delete bar.
 */
public class ShowDeleteEvent implements IBus.IEvent {
    private final boolean show;

    public ShowDeleteEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
