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

import com.jalnorex.zmap.common.DpiTool;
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
  public Paint strokePaint;
  /** 虚线箭头画笔 **/
  public Paint dashPaint;
  public Path hollowPath;
  /** 当前画布和画布背景 **/
  public Canvas canvas;
  public Bitmap baseBitmap;
  public Path dashPath;
  public LayerImageView entityLayer;
  public List items;
  /** 箭头整体大小参照,默认7 **/
  public int size = 7;
  /** 可见性,默认为true **/
  public Boolean visible = true;
  /** 地图视图 **/
  private BaseMapView mapHost;
  /** 线条颜色 **/
  private String colorString = "";
  /** 箭头形状对象,由画笔绘制而成 **/
  private Path arrowShape;

  public MarkerOverlay(Context context, BaseMapView mapView){
    this.context = context;
    this.mapHost = mapView;
    initPaints();
  }

  public MarkerOverlay(Context context, BaseMapView mapView, @DrawableRes int start,
      @DrawableRes int end) {
    this.context = context;
    this.mapHost = mapView;
    initPaints();
    if (start > 0) { startIcon = BitmapFactory.decodeResource(this.context.getResources(), start); }
    if (end > 0) { endIcon = BitmapFactory.decodeResource(this.context.getResources(), end); }
  }

  /** 初始化画笔参数**/
  private void initPaints() {
    entityLayer = mapHost.getEntityLayer();
    canvas = entityLayer.getCanvas();
    baseBitmap = entityLayer.getBaseBitmap();
    hollowPath = new Path();
    arrowShape = new Path();
    dashPath = new Path();
    float arrowSize = DpiTool.dip2px(context, size);
    float base = (float) (6 * Math.sqrt(2) * arrowSize / 12);
    arrowShape.moveTo(0, (float) (arrowSize * Math.sin(Math.PI / 4) / 3) - base +1);
    arrowShape.lineTo((float) (arrowSize * Math.sin(Math.PI / 4) / 3) + (float) (arrowSize * Math.sin(Math.PI / 4) / 6), (float) (arrowSize * Math.sin(Math.PI / 4) / 3) - base+1);
    arrowShape.lineTo((float) (arrowSize * Math.sin(Math.PI / 4)) + (float) (arrowSize * Math.sin(Math.PI / 4) / 6), (float) (arrowSize * Math.sin(Math.PI / 4)) - base);
    arrowShape.lineTo((float) (arrowSize * Math.sin(Math.PI / 4) / 3) + (float) (arrowSize * Math.sin(Math.PI / 4) / 6), (float) (5 * arrowSize * Math.sin(Math.PI / 4) / 3) - base-1);
    arrowShape.lineTo(-2, (float) (5 * arrowSize * Math.sin(Math.PI / 4) / 3) - base-1);
    arrowShape.lineTo((float) (2 * arrowSize * Math.sin(Math.PI / 4) / 3), ((float) (arrowSize * Math.sin(Math.PI / 4))) - base);
    arrowShape.lineTo(0, (float) (arrowSize * Math.sin(Math.PI / 4) / 3) - base+1);
    strokePaint = new Paint();
    strokePaint.setColor(Color.parseColor(colorString));
    strokePaint.setStrokeWidth(DpiTool.dip2px(context, (float) (3 * Math.sqrt(2) * size / 4)));
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setAntiAlias(true);
    strokePaint.setStrokeJoin(Paint.Join.ROUND);
    strokePaint.setStrokeCap(Paint.Cap.ROUND);
    dashPaint = new Paint();
    dashPaint.setColor(0xFFFFFFFF);
    dashPaint.setStrokeWidth(DpiTool.dip2px(context, 1.5f));
    dashPaint.setStyle(Paint.Style.STROKE);
    dashPaint.setAntiAlias(true);
    PathDashPathEffect effect = new PathDashPathEffect(arrowShape, DpiTool.dip2px(context, 30f), 0,
        PathDashPathEffect.Style.MORPH);
    dashPaint.setPathEffect(effect);
  }

  public final void setStrokeWidth(int width) {
    strokePaint.setStrokeWidth(DpiTool.dip2px(context, width * 2 / 3));
  }

  public float[] toScreenCoords(Point3D point) {
    return mapHost.lonLatToScreen(point.getX(),point.getY());
  }
}
