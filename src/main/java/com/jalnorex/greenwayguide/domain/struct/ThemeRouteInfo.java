package com.jalnorex.greenwayguide.domain.struct;

import java.util.ArrayList;

/** A theme or hot route: its id, name, cost per person, area type, and its lines (each a list of legs). */
public class ThemeRouteInfo {
    private final int id;
    private final String name;
    private final String money;
    private final String areaType;
    private final ArrayList<ArrayList<RouteInfo>> route;

    public ThemeRouteInfo(int id, String name, String money, String areaType, ArrayList<ArrayList<RouteInfo>> route) {
        this.id = id;
        this.name = name;
        this.money = money;
        this.areaType = areaType;
        this.route = route;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getAreaType() {
        return areaType;
    }

    public ArrayList<ArrayList<RouteInfo>> getRoute() {
        return route;
    }
}
