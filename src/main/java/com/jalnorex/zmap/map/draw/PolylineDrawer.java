/*
 * Collects lon/lat points and draws them as a closed polygon on the map view's canvas, filled,
 * outlined or both. Each draw call rebuilds one shared Path by projecting every point with
 * lonLatToScreen, so the shape follows the map position at the moment it is drawn. Paints start
 * from fixed defaults and can be changed or reset between draws.
 */
package com.jalnorex.zmap.map.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

import com.jalnorex.zmap.mapview.BaseMapView;
import com.jalnorex.zmap.model.Point3D;

public class PolylineDrawer {

  private BaseMapView mapView;
  private Canvas canvas;

  private Paint fillPaint, strokePaint;
  private ArrayList<Point3D> points;
  private Path path;

  public PolylineDrawer(BaseMapView mapView) {
    this.mapView = mapView;
    // The canvas is fetched once here; every later draw goes to this same Canvas object.
    this.canvas = this.mapView.getMapCanvas();

    fillPaint = new Paint();
    strokePaint = new Paint();
    points = new ArrayList<Point3D>();
    path = new Path();

    initFillPaint();
    initStrokePaint();
  }

  public void resetFillPaint() {
    // Paint.reset drops every setting, including the colour and FILL style from initFillPaint, so
    // call initFillPaint or the setters again before drawing.
    fillPaint.reset();
  }

  public void resetStrokePaint() {
    strokePaint.reset();
  }

  public void initFillPaint() {
    // Fill and stroke share one light blue; the fill uses alpha 80 so the map shows through, the
    // stroke alpha 180.
    fillPaint.setARGB(80, 103, 189, 255);
    fillPaint.setStrokeWidth(2);
    fillPaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
  }

  public void initStrokePaint() {
    strokePaint.setARGB(180, 103, 189, 255);
    strokePaint.setStrokeWidth(3);
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
  }

  public void setFillColor(int alpha, int red, int green, int blue) {
    fillPaint.setARGB(alpha, red, green, blue);
  }

  public void setStrokeColor(int alpha, int red, int green, int blue) {
    strokePaint.setARGB(alpha, red, green, blue);
  }

  public void setStrokeWidth(float width) {
    strokePaint.setStrokeWidth(width);
  }

  public void clearPoints() {
    points.clear();
    path.reset();
  }

  public boolean isPointsEmpty() {
    return points.isEmpty();
  }

  /**
   * Altitude is stored, but buildPath uses only lon and lat.
   */
  public void addPoint(double lon, double lat, double alt) {
    Point3D point = new Point3D(lon, lat, alt);
    points.add(point);
  }

  public void drawFill() {
    buildPath();
    canvas.drawPath(path, fillPaint);
  }

  public void drawStroke() {
    buildPath();
    canvas.drawPath(path, strokePaint);
  }

  public void drawFillAndStroke() {
    buildPath();
    canvas.drawPath(path, fillPaint);
    // Fill is painted before the outline so the outline stays on top.
    canvas.drawPath(path, strokePaint);
  }

  private void buildPath() {
    // With no points the path stays empty, as clearPoints left it.
    if (!points.isEmpty()) {
      path.reset();

      float[] tpoint = mapView.lonLatToScreen(points.get(0).getX(), points.get(0).getY());
      // The first point is visited twice, by this moveTo and by lineTo in the loop, giving a
      // zero-length first segment; close then joins the last point back to the first.
      path.moveTo(tpoint[0], tpoint[1]);

      for (Point3D point : points) {
        tpoint = mapView.lonLatToScreen(point.getX(), point.getY());
        path.lineTo(tpoint[0], tpoint[1]);
      }

      path.close();
    }
  }

}
