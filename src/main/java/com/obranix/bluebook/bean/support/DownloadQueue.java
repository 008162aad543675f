/*
 * Bus event and serializable record for one download job: a book's chapter list, a start and end
 * range, and status flags.
 */
package com.obranix.bluebook.bean.support;

import cn.droidlover.xdroidmvp.event.IBus;

import com.obranix.bluebook.bean.read.BookMixAToc;

import java.io.Serializable;
import java.util.List;

public class DownloadQueue implements IBus.IEvent, Serializable {

    public String bookId;
    public String bookName;
    public List<BookMixAToc.ChaptersBean> list;

    /**
     * Leaves bookId unset; only the name, chapters and range are taken here.
     */
    public DownloadQueue(String bookName, List<BookMixAToc.ChaptersBean> list, int start, int end) {
        this.bookName = bookName;
        this.list = list;
        this.start = start;
        this.end = end;
    }

    public int start=0;
    public int end=0;
    public boolean isStartDownload = true;
    public boolean isCancel = false;
    public boolean isFinish = false;
    public boolean isPause = false;

    /**
     * start and end stay 0 here.
     */
    public DownloadQueue() {
    }


    @Override
    public int getTag() {
        return 33;
    }
}
