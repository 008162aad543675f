/*
 * Payload-free bus event identified by the fixed tag 57.
 */
package com.obranix.bluebook.service;

import cn.droidlover.xdroidmvp.event.IBus;

public class DownendEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 57;
    }
}
