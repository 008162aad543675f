package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Every instance reports the same tag, whatever type holds.
 */
public class BeginReadEvent implements b_2.a_2 {
    public String type;
    public BeginReadEvent(String type) {
        this.type = type;
    }
    @Override
    public int getTag() {
        return 74;
    }
}
