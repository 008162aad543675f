package com.obranix.bluebook.service;

import cn.droidlover.a.c.b_2;

/**
 * Event without a payload, told apart only by the fixed tag below.
 */
public class DownendEvent implements b_2.a_2 {
    @Override
    public int getTag() {
        return 57;
    }
}
