/*
 * Holds one collected route as a plain bean, where every field has a getter and a setter with no
 * checks or conversion.
 */
package com.jalnorex.greenwayguide.domain.struct;

/** A collected route: its id, name, the place it leads to, its route (ids, comma-separated), visit time and type. */
public class RouteCollectInfo {
    /**
     * Until set, the ints are 0 and the strings are null; nothing here turns a null name or route
     * into an empty one.
     */
    private int id;
    private String name;
    private String poiName;
    private String route;
    private int times;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
