/*
 * Bus event wrapping a DownloadQueue; the constructor keeps the reference it is given, so changes
 * to that queue show through the event; tag 121.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.obranix.bluebook.bean.support.DownloadQueue;

public class DownLoadBookEvent implements IBus.IEvent {
    public DownloadQueue downloadQueue;


    public DownLoadBookEvent(DownloadQueue downloadQueue) {
        this.downloadQueue = downloadQueue;
    }
    @Override
    public int getTag() {
        return 121;
    }
}
