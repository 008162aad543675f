/*
 * Converts between longitude/latitude and a projected plane using per-band polynomial tables, and
 * between that plane and screen pixels. toTilePoint picks a latitude band, evaluates its
 * coefficient row through applyCoefficients and divides by a power of two for the zoom.
 * fromTilePoint reverses this with the second pair of tables, chosen by the projected y. The
 * screen methods measure offsets from the view center in tile pixels, flipping y because screen
 * rows grow downward while projected y grows northward.
 */
package unnamed;

import com.jalnorex.zmap.model.Point3D;
import com.jalnorex.zmap.model.Size2F;

public final class BaiduProjection {
    /**
     * These are band lower edges in degrees, from north down to the equator. Index i selects row i
     * of lonLatCoefficients, so both arrays must stay in the same order.
     */
    private static double[] bandLatitudes = { 75.0, 60.0, 45.0, 30.0, 15.0, 0.0 };
    private static double[][] lonLatCoefficients =
    {
        { -0.0015702102444, 111320.7020616939, 1704480524535203.0, -10338987376042340.0, 26112667856603880.0, -35149669176653700.0, 26595700718403920.0, -10725012454188240.0, 1800819912950474.0, 82.5 },
        { 0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142, -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5 },
        { 0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455, -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5 },
        { 0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013, -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5 },
        { -0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378, 54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5 },
        { -0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718, 0.46104986909093, 2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45 }
    };

    /**
     * These are projected-y lower edges for the inverse direction, and threshold i pairs with row
     * i of mercatorCoefficients.
     */
    private static double[] mercatorBandThresholds = { 12890594.86, 8362377.87, 5591021.0, 3481989.83, 1678043.12, 0.0 };
    private static double[][] mercatorCoefficients =
    {
        { 1.410526172116255e-8, 0.00000898305509648872, -1.9939833816331, 200.9824383106796, -187.2403703815547, 91.6087516669843, -23.38765649603339, 2.57121317296198, -0.03801003308653, 17337981.2 },
        { -7.435856389565537e-9, 0.000008983055097726239, -0.78625201886289, 96.32687599759846, -1.85204757529826, -59.36935905485877, 47.40033549296737, -16.50741931063887, 2.28786674699375, 10260144.86 },
        { -3.030883460898826e-8, 0.00000898305509983578, 0.30071316287616, 59.74293618442277, 7.357984074871, -25.38371002664745, 13.45380521110908, -3.29883767235584, 0.32710905363475, 6856817.37 },
        { -1.981981304930552e-8, 0.000008983055099779535, 0.03278182852591, 40.31678527705744, 0.65659298677277, -4.44255534477492, 0.85341911805263, 0.12923347998204, -0.04625736007561, 4482777.06 },
        { 3.09191371068437e-9, 0.000008983055096812155, 0.00006995724062, 23.10934304144901, -0.00023663490511, -0.6321817810242, -0.00663494467273, 0.03430082397953, -0.00466043876332, 2555164.4 },
        { 2.890871144776878e-9, 0.000008983055095805407, -0.000000030682980000, 7.47137025468032, -0.000003539379940000, -0.02145144861037, -0.000012344265960000, 0.00010322952773, -0.00000323890364, 826088.5 }
    };

    // Evaluates one band's polynomial: linear in x, polynomial in |y| scaled by coeffs[9]
    private static double[] applyCoefficients(double lon, double lat, double[] coeffs) {
        // The input is the magnitude, and the sign is restored afterwards, so the mapping is
        // symmetric about zero on this axis.
        double x = coeffs[0] + coeffs[1] * Math.abs(lon);
        // Row 5 has coeffs[9] = 7.45, so a latitude of 7.45 gives factor 1 and y becomes the plain
        // sum of coeffs[2] through coeffs[8].
        double factor = Math.abs(lat) / coeffs[9];
        // The sixth-degree term is written as factor times coeffs[8] * factor^5, and the input's
        // sign is applied to the whole sum.
        double y = (lat < 0.0 ? -1 : 1) * (coeffs[2] + coeffs[3] * factor + coeffs[4] * factor * factor +
                  coeffs[5] * factor * factor * factor + coeffs[6] * factor * factor * factor * factor +
                  coeffs[7] * factor * factor * factor * factor * factor + factor *
                  (coeffs[8] * factor * factor * factor * factor * factor));

        x *= (lon < 0.0 ? -1 : 1);
        return new double[]{ x, y };
    }

    public static Point3D toTilePoint(Point3D point, int zoom) {
        if (point.getY() > 74.00) {
        } else if (point.getY() < -74.00) { }

        double[] coeffs = null;
        // The first band whose lower edge is at or below the latitude wins. For example, lat 50
        // stops at 45 and uses row 2, whose scale is 52.5.
        for (int i = 0; i < bandLatitudes.length; i++) {
            if (point.getY() >= bandLatitudes[i]) {
                coeffs = lonLatCoefficients[i];
                break;
            }
        }

        // Negative latitudes match no edge in the first loop, so this mirrored search uses the
        // negated edges. For example, lat -20 first satisfies <= -15 and takes row 4, and the
        // final edge -0.0 catches any remaining negative value.
        if (coeffs == null) {
            for (int i = 0; i < bandLatitudes.length; i++) {
                if (point.getY() <= -bandLatitudes[i]) {
                    coeffs = lonLatCoefficients[i];
                    break;
                }
            }
        }

        double[] xy = applyCoefficients(point.getX(), point.getY(), coeffs);
        Point3D scaled = new Point3D(xy[0], xy[1], 0.0);

        // The table output is at zoom 18, and each level below that halves it, so zoom 16 divides
        // by 4.
        double scaleFactor = Math.pow(2.0, 18 - zoom);
        return new Point3D(scaled.getX() / scaleFactor, scaled.getY() / scaleFactor, 0.0);
    }

    /**
     * Inverts toTilePoint by restoring the zoom-18 scale and then picking the first threshold at
     * or below |y|. Because the last threshold is 0.0, every finite input finds a row.
     */
    private static Point3D fromTilePoint(Point3D tilePoint, int zoom) {
        double scaleFactor = Math.pow(2.0, 18 - zoom);
        Point3D scaled = new Point3D(tilePoint.getX() * scaleFactor, tilePoint.getY() * scaleFactor, 0.0);

        // Band lookup uses magnitudes only; evaluation restores the signs of the scaled point.
        Point3D point = new Point3D(Math.abs(scaled.getX()), Math.abs(scaled.getY()), 0.0);

        double[] coeffs = null;
        for (int i = 0; i < mercatorBandThresholds.length; i++) {
            if (point.getY() >= mercatorBandThresholds[i]) {
                coeffs = mercatorCoefficients[i];
                break;
            }
        }

        // The signed scaled values are passed so that applyCoefficients gives the result the sign
        // of each input axis.
        double[] xy = applyCoefficients(scaled.getX(), scaled.getY(), coeffs);
        return new Point3D(xy[0], xy[1], 0.0);
    }

    /**
     * Converts a screen pixel to map coordinates. Its offset from the view center, where width / 2
     * and height / 2 use integer division, is added to the center's tile position with y negated,
     * and the sum is then unprojected.
     */
    public static Point3D toMapPoint(Size2F screenPoint, Point3D center, int zoom, int width, int height) {
        Point3D tilePoint = toTilePoint(center, zoom);
        float w = screenPoint.getWidth() - width / 2;
        float h = screenPoint.getHeight() - height / 2;

        double newX = tilePoint.getX() + w;
        double newY = h * -1.0f + tilePoint.getY();
        return fromTilePoint(new Point3D(newX, newY, 0.0), zoom);
    }

    /**
     * Works like toMapPoint, except each screen pixel spans scale tile pixels, so scale 2 doubles
     * the offset.
     */
    public static Point3D toMapPointScaled(Size2F screenPoint, Point3D center, int zoom, int width, int height, float scale) {
        Point3D tilePoint = toTilePoint(center, zoom);
        float w = screenPoint.getWidth() - width / 2;
        float h = screenPoint.getHeight() - height / 2;

        double newX = tilePoint.getX() + w * scale;
        double newY = h * -1.0f * scale + tilePoint.getY();
        return fromTilePoint(new Point3D(newX, newY, 0.0), zoom);
    }

    /**
     * Projects both points, scales their difference and shifts it to the view center. The int
     * casts truncate toward zero, so the results are whole pixels.
     */
    public static Size2F toScreenPoint(Point3D point, Point3D center, int zoom, int width, int height, float scale) {
        Point3D point1 = toTilePoint(point, zoom);
        Point3D point2 = toTilePoint(center, zoom);
        double dx = point1.getX() - point2.getX();
        double dy = point1.getY() - point2.getY();

        int w = (int) (dx * scale + width / 2.0F);
        // The value is negated because projected y grows upward while screen y grows downward.
        int h = (int) (dy * -1.0 * scale + height / 2.0F);
        return new Size2F(w, h);
    }
}
