/*
 * Checks the static conversions between WGS-84, the GCJ-02 and BD-09 offsets, and Web Mercator,
 * all on one point in Wuhan. Each forward conversion is run back through its inverse, and the
 * tolerances show how exact each inverse is: Mercator returns to within 1e-9 degrees, while the
 * offset inverses are allowed a few metres of error. The last test probes the bounding box that
 * decides whether a point counts as inside China.
 */
package com.jalnorex.zmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnorex.zmap.projection.CoordinateConverter;

import org.junit.Test;

/** The coordinate rules the guide's markers, routes and distances rest on. */
public class CoordinateConverterTest {

    /**
     * A point inside China, so the offset conversions really move it; different tests feed the
     * same values in as WGS-84 or as GCJ-02.
     */
    private static final double WUHAN_LON = 114.4013623, WUHAN_LAT = 30.56258789;

    @Test
    public void gcj02OffsetsAPointInChinaByHundredsOfMetresAndInvertsBack() {
        double[] gcj = CoordinateConverter.wgs84ToGcj02(WUHAN_LON, WUHAN_LAT);
        double shift = Math.hypot(gcj[0] - WUHAN_LON, gcj[1] - WUHAN_LAT);
        // 0.001 to 0.01 degrees is roughly 100 m to 1 km here, since a degree of latitude is about
        // 111 km.
        assertTrue("shift " + shift, shift > 0.001 && shift < 0.01);
        double[] back = CoordinateConverter.gcj02ToWgs84(gcj[0], gcj[1]);
        // 2e-5 degrees is about 2 m, the error allowed for the GCJ-02 inverse.
        assertEquals(WUHAN_LON, back[0], 2e-5);
        assertEquals(WUHAN_LAT, back[1], 2e-5);
    }

    @Test
    public void bd09IsNorthEastOfGcj02AndRoundTrips() {
        double[] bd = CoordinateConverter.gcj02ToBd09(WUHAN_LON, WUHAN_LAT);
        // At this point the BD-09 offset raises both the longitude and the latitude.
        assertTrue(bd[0] > WUHAN_LON && bd[1] > WUHAN_LAT);
        double[] back = CoordinateConverter.bd09ToGcj02(bd[0], bd[1]);
        assertEquals(WUHAN_LON, back[0], 1e-5);
        assertEquals(WUHAN_LAT, back[1], 1e-5);
        double[] viaGcj = CoordinateConverter.wgs84ToBd09(WUHAN_LON, WUHAN_LAT);
        double[] wgs = CoordinateConverter.bd09ToWgs84(viaGcj[0], viaGcj[1]);
        // The trip out to BD-09 and back stacks the GCJ-02 and BD-09 inverses, so the tolerance
        // widens to 3e-5 degrees, about 3 m.
        assertEquals(WUHAN_LON, wgs[0], 3e-5);
        assertEquals(WUHAN_LAT, wgs[1], 3e-5);
    }

    @Test
    public void webMercatorMapsTheDateLineToHalfTheEquatorAndBack() {
        // Longitude 180 maps to pi times 6378137 m, the sphere radius Web Mercator uses, so x
        // spans plus or minus 20037508.34 m.
        assertEquals(20037508.3427892, CoordinateConverter.lonLatToMercator(180, 0)[0], 1e-6);
        assertEquals(0, CoordinateConverter.lonLatToMercator(0, 0)[1], 1e-6);
        double[] xy = CoordinateConverter.lonLatToMercator(WUHAN_LON, WUHAN_LAT);
        double[] lonLat = CoordinateConverter.mercatorToLonLat(xy[0], xy[1]);
        // The Mercator formulas invert in closed form, so the tolerance here is far tighter than
        // for the offset conversions.
        assertEquals(WUHAN_LON, lonLat[0], 1e-9);
        assertEquals(WUHAN_LAT, lonLat[1], 1e-9);
    }

    @Test
    public void isOutsideChinaByItsBoundingBox() {
        assertFalse(CoordinateConverter.isOutsideChina(WUHAN_LON, WUHAN_LAT));
        // This point lies west of the box because its longitude is negative, latitude 56 lies
        // north of the box, and longitude 72 lies west of it.
        assertTrue(CoordinateConverter.isOutsideChina(-0.1276, 51.5072));
        assertTrue(CoordinateConverter.isOutsideChina(100, 56));
        assertTrue(CoordinateConverter.isOutsideChina(72.0, 30));
    }
}
