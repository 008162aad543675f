/*
 * Route point for a plan that extends BaseLocation. setCoor keeps the raw pair and moves the
 * inherited position to its gcj02ToBd09 result. initData and isSport(CXPntAtt) push this route's
 * data into a CXPntAtt.
 */
package com.jalnorex.greenwayguide.domain.struct;

import com.jalnorex.greenwayguide.domain.manager.map.BaseLocation;
import com.jalnorex.zmap.projection.CoordinateConverter;

import java.util.List;

/**
 * Description: 方案路线<br/>
 */

public class PlanRoute extends BaseLocation {
    private String id;
    private boolean isSport;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * Does nothing until setCoor has run. It then converts the raw coor again and writes it into
     * the point's BD longitude and latitude. The mPlanRoute argument is not read.
     */
    public void initData( CXPntAtt mCXPntAtt, PlanRoute mPlanRoute) {
        if(coor!=null){
            double[] bd09 = CoordinateConverter.gcj02ToBd09(coor.get(0), coor.get(1));
            mCXPntAtt.setLongitudeBD(bd09[0]);
            mCXPntAtt.setLatitudeBD(bd09[1]);
        }
    }

    public boolean isSport() {
        return isSport;
    }
    /**
     * Besides returning the flag, it sets the point's drive-route flag to the opposite value: a
     * sport route hides the drive route.
     */
    public boolean isSport(CXPntAtt mCXPntAtt) {
        mCXPntAtt.setShowDriveRoute(!isSport);
        return isSport;
    }

    public void setSport(boolean sport) {
        isSport = sport;
    }

    private List<Double> coor;

    public List<Double> getCoor() {
        return coor;
    }

    /**
     * Needs at least two values [lon, lat]. The stored position is the gcj02ToBd09 result, while coor
     * keeps the raw values.
     */
    public void setCoor(List<Double> coor) {
        this.coor = coor;
        double longitude = coor.get(0);
        double latitude = coor.get(1);
        double[] bd09 = CoordinateConverter.gcj02ToBd09(longitude,latitude);
        setLongitude(bd09[0]);
        setLatitude(bd09[1]);
    }
}
