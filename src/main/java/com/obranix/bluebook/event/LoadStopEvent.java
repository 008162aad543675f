package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * The constructor sets only bookName, so chapter stays 0 unless it is assigned afterwards.
 */
public class LoadStopEvent implements b_2.a_2 {
    public String bookName;
    public int chapter;
    public LoadStopEvent( String bookName) {
        this.bookName = bookName;
    }

    @Override
    public int getTag() {
        return 61;
    }
}
