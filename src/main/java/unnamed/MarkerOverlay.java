/*
 * Sets up the drawing state for a route line with arrow markers on the map's entity layer.
 * Construction takes that layer's canvas and base bitmap from the map view, then builds a solid
 * rounded line paint and a white paint that stamps arrows along a path. It can also decode start
 * and end icons from drawable resources. The map view must already have its entity layer, because
 * initPaints reads it inside both constructors.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.support.annotation.DrawableRes;

import com.jalnorex.zcommon.util.LayoutUtil;
import com.jalnorex.zmap.layer.LayerImageView;
import com.jalnorex.zmap.mapview.BaseMapView;
import com.jalnorex.zmap.model.Point3D;

import java.util.List;

public final class MarkerOverlay {
  private Context context;
  /** 起终点图标 **/
  public Bitmap endIcon;
  public Bitmap startIcon;
  /** 线条画笔  **/
  public Paint linePaint;
  /** 虚线箭头画笔 **/
  public Paint pointPaint;
  public Path linePath;
  /** 当前画布和画布背景 **/
  public Canvas canvas;
  public Bitmap bitmap;
  public Path pointPath;
  public LayerImageView imageView;
  public List<Point3D> points;
  /** 箭头整体大小参照,默认7 **/
  public int lineWidth = 7;
  /** 可见性,默认为true **/
  public Boolean showPoint = true;
  /** 地图视图 **/
  private BaseMapView mapHost;
  /** 线条颜色 **/
  private String colorString = "#1E90FF";
  /** 箭头形状对象,由画笔绘制而成 **/
  private Path arrowShape;

  public MarkerOverlay(Context context, BaseMapView mapView){
    this.context = context;
    this.mapHost = mapView;
    // mapHost has to be assigned before this call, since the first step of initPaints reads the
    // entity layer from it.
    initPaints();
  }

  public MarkerOverlay(Context context, BaseMapView mapView, @DrawableRes int start,
      @DrawableRes int end) {
    this.context = context;
    this.mapHost = mapView;
    initPaints();
    // A resource id of 0 or below leaves the icon null, so code that draws it must check for null.
    if (start > 0) { startIcon = BitmapFactory.decodeResource(this.context.getResources(), start); }
    if (end > 0) { endIcon = BitmapFactory.decodeResource(this.context.getResources(), end); }
  }

  /** 初始化画笔参数**/
  private void initPaints() {
    imageView = mapHost.getEntityLayer();
    canvas = imageView.getCanvas();
    bitmap = imageView.getBaseBitmap();
    linePath = new Path();
    arrowShape = new Path();
    pointPath = new Path();
    float arrowSize = LayoutUtil.dpToPi(context, lineWidth);
    // Because 6·√2/12 equals √2/2, base equals a = arrowSize·sin(π/4), so subtracting it centres
    // the shape on y = 0: outer corners sit at y = ∓(2a/3 − 1), the tip at (7a/6, 0) and the inner
    // notch at (2a/3, 0), giving a chevron that points along +x, the path's direction of travel.
    float base = (float) (6 * Math.sqrt(2) * arrowSize / 12);
    arrowShape.moveTo(0, (float) (arrowSize * Math.sin(Math.PI / 4) / 3) - base +1);
    arrowShape.lineTo((float) (arrowSize * Math.sin(Math.PI / 4) / 3) + (float) (arrowSize * Math.sin(Math.PI / 4) / 6), (float) (arrowSize * Math.sin(Math.PI / 4) / 3) - base+1);
    arrowShape.lineTo((float) (arrowSize * Math.sin(Math.PI / 4)) + (float) (arrowSize * Math.sin(Math.PI / 4) / 6), (float) (arrowSize * Math.sin(Math.PI / 4)) - base);
    arrowShape.lineTo((float) (arrowSize * Math.sin(Math.PI / 4) / 3) + (float) (arrowSize * Math.sin(Math.PI / 4) / 6), (float) (5 * arrowSize * Math.sin(Math.PI / 4) / 3) - base-1);
    arrowShape.lineTo(-2, (float) (5 * arrowSize * Math.sin(Math.PI / 4) / 3) - base-1);
    arrowShape.lineTo((float) (2 * arrowSize * Math.sin(Math.PI / 4) / 3), ((float) (arrowSize * Math.sin(Math.PI / 4))) - base);
    arrowShape.lineTo(0, (float) (arrowSize * Math.sin(Math.PI / 4) / 3) - base+1);
    linePaint = new Paint();
    linePaint.setColor(Color.parseColor(colorString));
    linePaint.setStrokeWidth(LayoutUtil.dpToPi(context, (float) (3 * Math.sqrt(2) * lineWidth / 4)));
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setAntiAlias(true);
    linePaint.setStrokeJoin(Paint.Join.ROUND);
    linePaint.setStrokeCap(Paint.Cap.ROUND);
    pointPaint = new Paint();
    pointPaint.setColor(0xFFFFFFFF);
    pointPaint.setStrokeWidth(LayoutUtil.dpToPi(context, 1.5f));
    pointPaint.setStyle(Paint.Style.STROKE);
    pointPaint.setAntiAlias(true);
    // Stamps arrowShape at a spacing of 30 (through LayoutUtil.dpToPi), starting at phase 0, along
    // any path stroked with pointPaint, and MORPH bends each arrow to follow curves; with the
    // STROKE style the 1.5 width outlines the arrows instead of filling them.
    PathDashPathEffect effect = new PathDashPathEffect(arrowShape, LayoutUtil.dpToPi(context, 30f), 0,
        PathDashPathEffect.Style.MORPH);
    pointPaint.setPathEffect(effect);
  }

  public final void setStrokeWidth(int width) {
    // width * 2 / 3 is integer arithmetic done before conversion, so width 7 gives 4 and width 1
    // gives 0.
    linePaint.setStrokeWidth(LayoutUtil.dpToPi(context, width * 2 / 3));
  }

  /**
   * Passes the point's x as longitude and y as latitude to the map view and returns its screen
   * pair unchanged; z is ignored.
   */
  public float[] toScreen(Point3D point) {
    return mapHost.lonLatToScreen(point.getX(),point.getY());
  }
}
