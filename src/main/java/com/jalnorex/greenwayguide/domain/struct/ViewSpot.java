/*
 * Extends the shared map location with a collected spot's display data, so a spot can be passed
 * wherever a BaseLocation is expected. Every field except the picked flag is fixed at
 * construction. The picked flag is the only state that can change afterwards.
 */
package com.jalnorex.greenwayguide.domain.struct;

import com.jalnorex.greenwayguide.domain.manager.map.BaseLocation;

/** A collected spot: its picture, name, visits, visit time (minutes), cost, stars, id and detail id, and whether it is picked. */
public class ViewSpot extends BaseLocation {
    private final String imageUrl;
    private final int visitNumber;
    private final int visitTime;
    private final int consume;
    private final int ratStar;
    private final int id;
    private final long gl;
    /**
     * Starts false, and setIsChecked is the only way it changes.
     */
    private boolean isChecked;

    public ViewSpot(String imageUrl, String name, int visitNumber, int visitTime, int consume, int ratStar, int id, long gl) {
        this.imageUrl = imageUrl;
        // The name is held by BaseLocation, so it is set through the inherited setter and has no
        // field of its own here.
        setName(name);
        this.visitNumber = visitNumber;
        this.visitTime = visitTime;
        this.consume = consume;
        this.ratStar = ratStar;
        this.id = id;
        this.gl = gl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getVisitTime() {
        return visitTime;
    }

    public int getConsume() {
        return consume;
    }

    public int getRatStar() {
        return ratStar;
    }

    public int getId() {
        return id;
    }

    public long getGl() {
        return gl;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
