package com.jalnorex.greenwayguide.domain.manager.map;

import java.io.Serializable;

/**
 * A place on the map, as the markers, popups, routes and navigation take it: its position (latitude and
 * longitude, and their BD-09 form), name, address, type, the source it came from, a title for its marker,
 * the distance to it, and a tag (what the map holds it for, not sent on with it).
 */
public class BaseLocation implements Serializable {
    private Double latitude;
    private Double longitude;
    private double latitudeBD;
    private double longitudeBD;
    private String name;
    private String address;
    private String type = "";
    private String markOptionTitle;
    private int src;
    private double distance;
    private transient Object tag;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitudeBD() {
        return latitudeBD;
    }

    public void setLatitudeBD(double latitudeBD) {
        this.latitudeBD = latitudeBD;
    }

    public double getLongitudeBD() {
        return longitudeBD;
    }

    public void setLongitudeBD(double longitudeBD) {
        this.longitudeBD = longitudeBD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMarkOptionTitle() {
        return markOptionTitle;
    }

    public void setMarkOptionTitle(String markOptionTitle) {
        this.markOptionTitle = markOptionTitle;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
