/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap servers: it answers
 * from the query itself (a route is the straight segment from start to end) and from a seed of places. */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Plans walk, ride, drive and bus routes; each answer comes on the main thread with code 1000, as one path
 * that is the straight segment from start to end, its length, and a time at the mode's speed.
 */
public class RouteSearch {
    public static final int WalkDefault = 0;
    public static final int RidingDefault = 0;
    public static final int DrivingDefault = 0;
    public static final int BusDefault = 0;
    static final float WALK_SPEED = 1.2f, RIDE_SPEED = 4f, DRIVE_SPEED = 11f, BUS_SPEED = 6f;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onWalkRouteSearched(new WalkRouteResult(query.fromAndTo, new WalkPath(query.fromAndTo, WALK_SPEED)), 1000);
            }
        });
    }

    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onRideRouteSearched(new RideRouteResult(query.fromAndTo, new RidePath(query.fromAndTo, RIDE_SPEED)), 1000);
            }
        });
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onDriveRouteSearched(new DriveRouteResult(query.fromAndTo, new DrivePath(query.fromAndTo, DRIVE_SPEED)), 1000);
            }
        });
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onBusRouteSearched(new BusRouteResult(query.fromAndTo, new BusPath(query.fromAndTo, BUS_SPEED)), 1000);
            }
        });
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * Only the start and end are kept; the mode, pass-by points, avoid areas and avoid road
         * that the SDK plans around are ignored, so the answer is still the straight segment.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * City and night flag are ignored, and the answer holds one walking step with no bus line,
         * where the SDK plans transit legs.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }
}
