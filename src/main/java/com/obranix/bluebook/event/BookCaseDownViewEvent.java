package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 1 swaps the main bottom bar for the delete bar; any other number swaps back.
 */
public class BookCaseDownViewEvent implements IBus.IEvent {
    private final int num;

    public BookCaseDownViewEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
