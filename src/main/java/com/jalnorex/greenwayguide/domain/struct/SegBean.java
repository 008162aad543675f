package com.jalnorex.greenwayguide.domain.struct;

import java.io.Serializable;

/** A segment of a route leg: how it is travelled (type) and its time in minutes. */
public class SegBean implements Serializable {
    private final String type;
    private final int timelen;

    public SegBean(String type, int timelen) {
        this.type = type;
        this.timelen = timelen;
    }

    public String getType() {
        return type;
    }

    public int getTimelen() {
        return timelen;
    }
}
