/*
 * Bus event carrying a list of strings and a sex string; the constructor stores the list reference
 * it is given, not a copy; tag 15.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

import java.util.List;

public class CategorysRefreshEvent implements IBus.IEvent {

    public List<String> list;
    public String sex;

    public CategorysRefreshEvent(List<String> list, String sex) {
        this.list = list;
        this.sex = sex;
    }

    @Override
    public int getTag() {
        return 15;
    }
}
