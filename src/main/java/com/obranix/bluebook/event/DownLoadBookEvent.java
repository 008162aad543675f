package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

import com.obranix.bluebook.bean.support.DownloadQueue;

/**
 * Holds the caller's DownloadQueue reference, so later changes to that queue show through here.
 */
public class DownLoadBookEvent implements b_2.a_2 {
    public DownloadQueue downloadQueue;


    public DownLoadBookEvent(DownloadQueue downloadQueue) {
        this.downloadQueue = downloadQueue;
    }
    @Override
    public int getTag() {
        return 121;
    }
}
