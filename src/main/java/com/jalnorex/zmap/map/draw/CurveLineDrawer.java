/*
 * Wraps a MarkerOverlay and draws its point list onto the overlay's canvas as a chain of quadratic
 * segments, optionally adding a second path, a start icon and an end icon. Callers fill the list
 * with addPoint and then call draw, which rebuilds both paths from scratch on every call;
 * clearPoints empties the list so the next draw renders nothing. Every getter and setter reads or
 * writes the wrapped overlay's fields, so the overlay holds all of the state.
 */
package com.jalnorex.zmap.map.draw;

import android.content.Context;
import android.support.annotation.DrawableRes;

import java.util.ArrayList;

import com.jalnorex.zmap.mapview.BaseMapView;
import com.jalnorex.zmap.model.Point3D;
import unnamed.MarkerOverlay;

/**
 * 标记点、曲线封装类
 */
public class CurveLineDrawer {

    /**
     * The single overlay that owns the points, paths, paints, canvas and icons; it is assigned
     * only in the constructors.
     */
    private MarkerOverlay drawer;

    /**
     * 无图标参数
     * @param context   上下文
     * @param mapView   地图对象
     */
    public CurveLineDrawer(Context context, BaseMapView mapView) {
        drawer = new MarkerOverlay(context, mapView);
    }

    /**
     * 标记曲线，带起点终点icon
     * @param context
     * @param mapView
     * @param startIconInt
     * @param endIconInt
     */
    public CurveLineDrawer(Context context, BaseMapView mapView, @DrawableRes int startIconInt, @DrawableRes int endIconInt) {
        drawer = new MarkerOverlay(context, mapView, startIconInt, endIconInt);
    }


    /**
     * 绘制曲线，显示标记时再绘制标记曲线及起点终点图标
     */
    public void draw() {
        MarkerOverlay overlay = this.drawer;
        // Resetting first means each call starts from empty paths, even when the list holds fewer
        // than two points and nothing is drawn.
        overlay.linePath.reset();
        overlay.pointPath.reset();
        // Drawing needs at least two points, because index 1 is read unconditionally.
        if (overlay.points != null && overlay.points.size() > 1) {
            Point3D startPt = overlay.points.get(0);
            Point3D secondPt = overlay.points.get(1);
            float[] startXY = overlay.toScreen(startPt);
            float[] secondXY = overlay.toScreen(secondPt);
            // The marker path starts at the second point while the line path starts at the first,
            // so the marker curve covers points 1 to n-1 only.
            overlay.pointPath.moveTo(secondXY[0], secondXY[1]);
            overlay.linePath.moveTo(startXY[0], startXY[1]);
            // Each segment uses its own start point as the control point and the next point as the
            // end, so points A, B, C give quadTo(A, B) then quadTo(B, C).
            for (int i = 0; i < overlay.points.size() - 1; i++) {
                Point3D fromPt = overlay.points.get(i);
                Point3D toPt = overlay.points.get(i + 1);
                float[] fromXY = overlay.toScreen(fromPt);
                float[] toXY = overlay.toScreen(toPt);
                overlay.linePath.quadTo(fromXY[0], fromXY[1], toXY[0], toXY[1]);
            }
            overlay.canvas.drawPath(overlay.linePath, overlay.linePaint);
            if (overlay.showPoint) {
                for (int i = 1; i < overlay.points.size() - 1; i++) {
                    Point3D fromPt = overlay.points.get(i);
                    Point3D toPt = overlay.points.get(i + 1);
                    float[] fromXY = overlay.toScreen(fromPt);
                    float[] toXY = overlay.toScreen(toPt);
                    overlay.pointPath.quadTo(fromXY[0], fromXY[1], toXY[0], toXY[1]);
                }
                overlay.canvas.drawPath(overlay.pointPath, overlay.pointPaint);
                if (overlay.startIcon != null) {
                    // The icon is placed with its bottom centre on the point: a 32x48 icon at
                    // screen (100, 200) is drawn with its top-left corner at (84, 152).
                    overlay.canvas.drawBitmap(overlay.startIcon, startXY[0] - overlay.startIcon.getWidth() / 2,
                            startXY[1] - overlay.startIcon.getHeight(), overlay.linePaint);
                    // The overlay's bitmap is pushed to its image view after each icon is drawn.
                    overlay.imageView.setImageBitmap(overlay.bitmap);
                }
                if (overlay.endIcon != null) {
                    // The end icon is anchored the same way, on the last point in the list.
                    float[] endXY = overlay.toScreen(overlay.points.get(overlay.points.size() - 1));
                    overlay.canvas.drawBitmap(overlay.endIcon, endXY[0] - overlay.endIcon.getWidth() / 2,
                            endXY[1] - overlay.endIcon.getHeight(), overlay.linePaint);
                    overlay.imageView.setImageBitmap(overlay.bitmap);
                }
            }
        }
    }

    /**
     * 添加点
     * @param point
     */
    public void addPoint(Point3D point) {
        // The list is created on the first add; points keep insertion order and duplicates are
        // kept.
        MarkerOverlay overlay = this.drawer;
        if (overlay.points == null) {
            overlay.points = new ArrayList<>();
        }
        overlay.points.add(point);
    }

    /**
     * 清空点
     */
    public void clearPoints() {
        MarkerOverlay overlay = this.drawer;
        // The list object is kept and only emptied, so a later addPoint reuses it.
        if (overlay.points != null) {
            overlay.points.clear();
        }
    }

    public int getLineWidth() {
        return drawer.lineWidth;
    }

    /**
     * 设置边宽度
     * @param width
     */
    public void setStrokeWidth(int width) {
        drawer.setStrokeWidth(width);
    }

    /**
     * 是否显示标记，几何绘制点
     */
    public Boolean isShowPoint() {
        return drawer.showPoint;
    }

    /**
     * 设置是否显示标记，几何点绘制
     * @param showed
     */
    public void setShowPoint(Boolean showed) {
        drawer.showPoint = showed;
    }

    public void setLineColor(int color) {
        // Only the line paint's colour changes; the marker paint keeps its own.
        drawer.linePaint.setColor(color);
    }

    /**
     * Same effect as setStrokeWidth; both delegate to the overlay's setStrokeWidth.
     */
    public void setLineWidth(int width) {
    	drawer.setStrokeWidth(width);
    }

}
