/*
 * Keeps one shared list of download queue entries behind a lazily created singleton reached
 * through getInstance.
 */
package com.obranix.bluebook.bean;

import com.obranix.bluebook.bean.base.Base;
import com.obranix.bluebook.bean.support.DownloadQueue;

import java.util.List;

public class DownloadBean extends Base {


    public List<DownloadQueue> getList() {
        return list;
    }

    public void setList(List<DownloadQueue> list) {
        this.list = list;
    }

    private List<DownloadQueue> list;

    private static DownloadBean downloadBean;

    public static DownloadBean getInstance() {

        if (downloadBean == null) {
            synchronized (DownloadBean.class) {

                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if (downloadBean == null) {
                    downloadBean = new DownloadBean();
                }
            }


        }
        return downloadBean;
    }
}
