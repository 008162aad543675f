/*
 * Bus event whose tag starts at 1 and can be replaced through setTag.
 */
package com.obranix.bluebook.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class DrawerlayoutOpenEvent implements IBus.IEvent {
    private int tag = 1;

    @Override
    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
