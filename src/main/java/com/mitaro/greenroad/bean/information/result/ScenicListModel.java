/*
 * A nearby spot as read from a list answer. It has only getters, and it keeps every descriptive
 * value as text.
 */
package com.mitaro.greenroad.bean.information.result;

import java.io.Serializable;

/** A spot near another: its picture, title, address, price, views, distance and position. */
public class ScenicListModel implements Serializable {
    private String id;
    private String title;
    private String image;
    private String address;
    private String price;
    private String views;
    private String distance;
    /**
     * The position is held as primitive doubles, which read 0.0 rather than null when unset, so an
     * unfilled position looks the same as a real point at 0,0.
     */
    private double zblat;
    private double zblng;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getViews() {
        return views;
    }

    public String getDistance() {
        return distance;
    }

    public double getZblat() {
        return zblat;
    }

    public double getZblng() {
        return zblng;
    }
}
