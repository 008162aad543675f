package com.obranix.bluebook.service;

import cn.droidlover.a.c.b_2;

/**
 * Event carrying a book name, told apart by the fixed tag below.
 */
public class LoadErrorEvent implements b_2.a_2  {
    public String bookName;
    @Override
    public int getTag() {
        return 73;
    }

    public LoadErrorEvent(String bookName) {
        this.bookName = bookName;
    }
}
