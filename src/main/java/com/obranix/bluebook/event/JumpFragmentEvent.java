package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Carries no payload, so only its class and constant tag 130 identify it.
 */
public class JumpFragmentEvent implements b_2.a_2 {

    @Override
    public int getTag() {
        return 130;
    }
}
