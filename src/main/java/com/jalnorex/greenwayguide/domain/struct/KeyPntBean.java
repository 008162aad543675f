package com.jalnorex.greenwayguide.domain.struct;

import java.io.Serializable;

/** A key point of a route leg: its id, position (x longitude, y latitude), kind (minor) and note. */
public class KeyPntBean implements Serializable {
    private final int id;
    private final double x;
    private final double y;
    private final int minor;
    private final String note;

    public KeyPntBean(int id, double x, double y, int minor, String note) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.minor = minor;
        this.note = note;
    }

    public int getId() {
        return id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public int getMinor() {
        return minor;
    }

    public String getNote() {
        return note;
    }
}
