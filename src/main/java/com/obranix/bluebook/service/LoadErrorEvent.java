/*
 * Bus event with the fixed tag 73 that carries a book name in a public field.
 */
package com.obranix.bluebook.service;

import cn.droidlover.xdroidmvp.event.IBus;

public class LoadErrorEvent implements IBus.IEvent  {
    public String bookName;
    @Override
    public int getTag() {
        return 73;
    }

    public LoadErrorEvent(String bookName) {
        this.bookName = bookName;
    }
}
