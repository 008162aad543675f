package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * isPause is a String, not a boolean, so receivers must compare its text.
 */
public class PauseDownloadEvent implements b_2.a_2 {
    public String bookName;
    public String isPause;

    public PauseDownloadEvent(String bookName, String isPause) {
        this.bookName = bookName;
        this.isPause = isPause;
    }

    @Override
    public int getTag() {
        return 85;
    }
}
