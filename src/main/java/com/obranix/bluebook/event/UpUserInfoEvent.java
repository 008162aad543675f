package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Carries no user data, so only the class and tag 123 reach receivers.
 */
public class UpUserInfoEvent implements b_2.a_2 {

    @Override
    public int getTag() {
        return 123;
    }
}
