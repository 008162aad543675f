/* Stand-in for the AMap map SDK (com.amap.api.maps), a native renderer that cannot load here: it keeps what the
 * app adds and hands it back; the map view draws only plain markers and lines. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Overlay;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.WeightedLatLng;

/** A plain view of its AMap: a background, the polylines and polygons as lines, markers as dots with titles. */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        BitmapDescriptorFactory.setContext(context);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, whereas the SDK needs onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy passed on to run and save its native map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        post(new Runnable() {
            @Override
            public void run() {
                map.loaded();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift is handled, as a tap; there is no pan, pinch or rotate as in the SDK,
        // and every event is consumed whatever UiSettings holds.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.tap(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == AMap.MAP_TYPE_SATELLITE ? Color.rgb(60, 80, 60) : Color.rgb(238, 236, 228));
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        for (Overlay overlay : map.overlays) {
            java.util.List<LatLng> points = overlay instanceof Polyline ? ((Polyline) overlay).getPoints()
                    : overlay instanceof Polygon ? ((Polygon) overlay).getPoints() : null;
            if (points == null || points.isEmpty()) {
                continue;
            }
            // A polygon is drawn as an open dark-grey outline with no fill, unlike the SDK, which
            // closes and fills it with its own colours.
            paint.setColor(overlay instanceof Polyline ? ((Polyline) overlay).getOptions().getColor() : Color.DKGRAY);
            paint.setStrokeWidth(overlay instanceof Polyline ? ((Polyline) overlay).getOptions().getWidth() : 3);
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point p = projection.toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(24);
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker && ((Marker) overlay).isVisible()) {
                Marker marker = (Marker) overlay;
                Point p = projection.toScreenLocation(marker.getPosition());
                paint.setColor(Color.rgb(220, 50, 50));
                canvas.drawCircle(p.x, p.y, 10, paint);
                if (marker.getTitle() != null) {
                    paint.setColor(Color.BLACK);
                    canvas.drawText(marker.getTitle(), p.x + 14, p.y + 8, paint);
                }
            } else if (overlay instanceof TileOverlay && ((TileOverlay) overlay).getTileProvider() != null) {
                // A heat map: a warm translucent disc for each point, larger with its weight.
                for (WeightedLatLng point : ((TileOverlay) overlay).getTileProvider().getData()) {
                    Point p = projection.toScreenLocation(point.latLng);
                    paint.setColor(Color.argb(110, 255, 87, 34));
                    canvas.drawCircle(p.x, p.y, (float) (12 + 2 * point.intensity), paint);
                }
            } else if (overlay instanceof Text && ((Text) overlay).getText() != null) {
                Point p = projection.toScreenLocation(((Text) overlay).getPosition());
                paint.setColor(Color.BLACK);
                canvas.drawText(((Text) overlay).getText(), p.x, p.y, paint);
            }
        }
    }
}
