/*
 * Process-wide holder for one shared list of BookMixAToc chapters, reached through a lazily
 * created instance. Callers store the list with setList and read the same reference back with
 * getList.
 */
package com.obranix.bluebook.service;

import com.obranix.bluebook.bean.DownloadBean;
import com.obranix.bluebook.bean.base.Base;
import com.obranix.bluebook.bean.read.BookMixAToc;

import java.util.List;

public class Chpterbean extends Base {

    private static  Chpterbean chpterbean;
    private List<BookMixAToc.ChaptersBean> list;

    public Chpterbean() {
    }

    /**
     * Lazy creation with a double null check. The lock is DownloadBean.class, not this class. The
     * constructor is public, so other instances can still be built outside this accessor.
     */
    public static Chpterbean getInstance() {
        if (chpterbean == null) {
            synchronized (DownloadBean.class) {
                if (chpterbean == null) {
                    chpterbean = new Chpterbean();
                }
            }
        }
        return chpterbean;


    }

    public List<BookMixAToc.ChaptersBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list are seen by every
     * reader.
     */
    public void setList(List<BookMixAToc.ChaptersBean> list) {
        this.list = list;
    }
}
