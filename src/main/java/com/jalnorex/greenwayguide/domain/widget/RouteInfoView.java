/*
 * Draws a horizontal route diagram into an off-screen bitmap that the view displays: key points
 * become circles spaced evenly along the vertical middle, joined by dashed segments labelled with
 * a time text and a route-type icon. Sizes come from the screen width in onInit. The bitmap and
 * canvas are created on the first measure, so the owner must wait for the RouteInfoViewCreated
 * callback before calling drawRouteInfo, which writes to that canvas. Every shape drawn is also
 * recorded in the circle, path, text and bitmap lists, so horizontal drags can shift their stored
 * coordinates and redraw them all onto the cleared canvas.
 */
package com.jalnorex.greenwayguide.domain.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jalnorex.greenwayguide.domain.define.ResDef;
import com.jalnorex.greenwayguide.domain.struct.KeyPntBean;
import com.jalnorex.greenwayguide.domain.struct.RouteTypeBitmap;
import com.jalnorex.greenwayguide.domain.struct.Route_Bitmap;
import com.jalnorex.greenwayguide.domain.struct.Route_Circle;
import com.jalnorex.greenwayguide.domain.struct.Route_Path;
import com.jalnorex.greenwayguide.domain.struct.Route_Text;
import com.jalnorex.greenwayguide.domain.struct.SegBean;
import com.jalnorex.zmap.model.Size2F;
import com.jalnorex.zcommon.util.LayoutUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteInfoView extends ImageView {
    private Context m_Context;

    /**
     * Guards onMeasure so the bitmap and canvas are built, and the creation callback fired, only
     * on the first measure pass; later size changes keep the first size.
     */
    private boolean m_bHasMeasured = false;
    private int m_iViewWidth;                       // View的宽度
    private int m_iViewHeight;                      // View的高度

    private int m_iTxtSize = 24;        // 文本大小
    private int m_iCirRadius = 20;      // 圆半径
    private int m_iEdgePadding = 50;   // 两端边距

    private List<KeyPntBean> m_listKeyPnt;          // 关键点信息集合
    private List<SegBean> m_listSeg;                // 路径信息集合
    /**
     * Measured pixel width of every key-point and segment text, keyed by the text itself, so equal
     * texts share one entry; drawRouteInfo looks widths up here to centre each label.
     */
    private HashMap<String, Float> m_listTxtLen;    // 文本长度信息集合
    /**
     * After getMaxTxtLen this holds the widest text plus twice the edge padding, and it is used as
     * the distance between neighbouring circle centres rather than as a text width.
     */
    private float m_fMaxTxtLen = 0f;                // 最大文本长度

    private Bitmap m_Bitmap;
    private Canvas m_Canvas;

    private Paint m_PaintCurrCir;   // 当前圆的画笔
    private Paint m_PaintOtherCir;  // 其他圆的画笔
    private Paint m_PaintSeg;       // 连接线的画笔
    private Paint m_PaintKeyPnt;    // 关键点文本画笔
    private Paint m_PaintSegTime;   // 路径文本画笔
    private Paint m_PaintType;      // 路径类型图片画笔
    /**
     * Icons for route types 1, 2, 4 and 8, loaded once in initRouteTypeBitmap; a segment of any
     * other type gets no icon.
     */
    private List<RouteTypeBitmap> m_listTypeBitmap; // 路径类型Bitmap初始化的集合

    /**
     * One Path reused for every segment; each Route_Path record holds this same object, which pan
     * resets and rebuilds from that record's own coordinates before every draw.
     */
    private Path m_segPath;

    private float m_fMilesPerDp;             // 每像素对应的路段长度

    public RouteInfoView(Context context) {
        super(context);
        m_Context = context;
        onInit();
    }

    public RouteInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_Context = context;
        onInit();
    }

    public RouteInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        m_Context = context;
        onInit();
    }

    /**
     * 初始化的一些数据
     */
    public void onInit() {
        DisplayMetrics dm = m_Context.getResources().getDisplayMetrics();
        // Sizes scale with the screen width in pixels, replacing the field defaults; on a 1080 px
        // wide screen the text is 36 px, the circle radius 27 px and the edge padding 108 px.
        m_iTxtSize = dm.widthPixels / 30;
        m_iCirRadius = dm.widthPixels / 40;
        m_iEdgePadding = dm.widthPixels / 10;
        m_listKeyPnt = new ArrayList<>();
        m_listSeg = new ArrayList<>();
        m_listCircle = new ArrayList<>();
        m_listText = new ArrayList<>();
        m_listPath = new ArrayList<>();
        m_listBitmap = new ArrayList<>();
        m_listTxtLen = new HashMap<>();

        m_PaintCurrCir = new Paint();
        m_PaintCurrCir.setAntiAlias(true);
        m_PaintCurrCir.setColor(Color.parseColor("#7ed321"));
        m_PaintCurrCir.setStyle(Paint.Style.FILL);

        m_PaintOtherCir = new Paint();
        m_PaintOtherCir.setAntiAlias(true);
        m_PaintOtherCir.setColor(Color.parseColor("#d7d7d7"));
        m_PaintOtherCir.setStyle(Paint.Style.FILL);


        m_PaintSeg = new Paint();
        m_PaintSeg.setColor(Color.parseColor("#d7d7d7"));
        m_PaintSeg.setStyle(Paint.Style.STROKE);
        m_PaintSeg.setStrokeWidth(LayoutUtil.dpToPi(m_Context, 1f));
        m_PaintSeg.setAntiAlias(true);
        // Dashes are drawn 5 px on and 2 px off.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 2}, 0);
        m_PaintSeg.setPathEffect(dashPathEffect);


        m_PaintKeyPnt = new Paint();
        m_PaintKeyPnt.setAntiAlias(true);
        m_PaintKeyPnt.setColor(Color.parseColor("#1a8ef4"));
        m_PaintKeyPnt.setTextSize(m_iTxtSize);

        m_PaintSegTime = new Paint();
        m_PaintSegTime.setAntiAlias(true);
        m_PaintSegTime.setColor(Color.parseColor("#000000"));
        m_PaintSegTime.setTextSize(m_iTxtSize);

        m_PaintType = new Paint();

        m_segPath = new Path();

        initRouteTypeBitmap();
    }

    /**
     * 初始化路径类型的Bitmap
     */
    private void initRouteTypeBitmap() {
        m_listTypeBitmap = new ArrayList<>();

        String packageName = m_Context.getPackageName();

        // Each route type maps to a mipmap resource name through ResDef, is looked up by that name
        // in this package, and is decoded into a bitmap stored with its type string.
        String pic = ResDef.getResNameByRouteType("1");
        int resID = m_Context.getResources().getIdentifier(pic, "mipmap", packageName);
        InputStream inputStream = m_Context.getResources().openRawResource(resID);
        RouteTypeBitmap wRouteTypeBitmap = new RouteTypeBitmap("1", decodeAndClose(inputStream));
        m_listTypeBitmap.add(wRouteTypeBitmap);

        pic = ResDef.getResNameByRouteType("2");
        resID = m_Context.getResources().getIdentifier(pic, "mipmap", packageName);
        inputStream = m_Context.getResources().openRawResource(resID);
        RouteTypeBitmap busRouteTypeBitmap = new RouteTypeBitmap("2", decodeAndClose(inputStream));
        m_listTypeBitmap.add(busRouteTypeBitmap);

        pic = ResDef.getResNameByRouteType("4");
        resID = m_Context.getResources().getIdentifier(pic, "mipmap", packageName);
        inputStream = m_Context.getResources().openRawResource(resID);
        RouteTypeBitmap subwayRouteTypeBitmap = new RouteTypeBitmap("4", decodeAndClose(inputStream));
        m_listTypeBitmap.add(subwayRouteTypeBitmap);

        pic = ResDef.getResNameByRouteType("8");
        resID = m_Context.getResources().getIdentifier(pic, "mipmap", packageName);
        inputStream = m_Context.getResources().openRawResource(resID);
        RouteTypeBitmap taxiRouteTypeBitmap = new RouteTypeBitmap("8", decodeAndClose(inputStream));
        m_listTypeBitmap.add(taxiRouteTypeBitmap);
    }

    private Bitmap decodeAndClose(InputStream inputStream) {
        try {
            // The stream is closed in finally whether decoding succeeds or throws, and a failed
            // close is ignored; BitmapFactory returns null for data it can't decode.
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Tells the owner that the drawing canvas exists, which is the point from which drawRouteInfo
     * may be called.
     */
    public interface RouteInfoViewCreated {
        void onRouteViewCreated();
    }

    private RouteInfoViewCreated m_ViewCreated;

    public void setOnViewCreated(RouteInfoViewCreated viewCreate) {
        m_ViewCreated = viewCreate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!m_bHasMeasured) {
            m_bHasMeasured = true;
            m_iViewWidth = getMeasuredWidth();
            m_iViewHeight = getMeasuredHeight();

            // The bitmap matches the measured view size and is filled white; ARGB_4444 uses two
            // bytes per pixel.
            m_Bitmap = Bitmap.createBitmap(m_iViewWidth, m_iViewHeight, Bitmap.Config.ARGB_4444);
            m_Canvas = new Canvas(m_Bitmap);
            m_Canvas.drawColor(Color.WHITE);

            // Fired once, after the canvas exists; a listener must be set with setOnViewCreated
            // before the first measure.
            m_ViewCreated.onRouteViewCreated();
        }
    }

    private PointF m_startP = new PointF();
    /**
     * Minimum horizontal movement in pixels before a drag shifts the drawing.
     */
    private final float m_fDistThreshold = 20;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                m_startP.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
        }

        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        invalidate();
        return true;
    }

    /**
     * 手指移动的处理
     *
     * @param event
     */
    private void onTouchMove(MotionEvent event) {
        // Only horizontal movement counts. The anchor moves only when a step passes the threshold,
        // so a slow drag accumulates until it exceeds 20 px, and the drawing then shifts by the
        // whole accumulated distance.
        float movedX = event.getX() - m_startP.x;

        if (Math.abs(movedX) > m_fDistThreshold) {
            m_startP.set(event.getX(), event.getY());
            pan(movedX);
        }
    }

    /**
     * 手指移动的同时做相应的地图转换
     *
     * @param offsetX
     */
    private void pan(float offsetX) {
        // A drag to the left stops once the last circle's centre is at or inside the width minus
        // two paddings; with width 1080 and padding 108 that is 864. The check runs before moving,
        // so one step can carry the drawing past that limit. At least one circle must be recorded,
        // so drawRouteInfo has to have run first.
        if (0f > offsetX) {
            int len = m_listCircle.size();
            if (m_listCircle.get(len - 1).getCenterX() <= (m_iViewWidth - m_iEdgePadding * 2)) {
                return;
            }
        }

        // A drag to the right stops once the first circle's centre is at or beyond two paddings,
        // which is 216 px in the example above.
        if (0f < offsetX) {
            if (m_listCircle.get(0).getCenterX() >= (m_iEdgePadding * 2)) {
                return;
            }
        }

        // Everything is redrawn from the recorded lists, so anything drawn on the canvas but not
        // recorded disappears after a pan.
        cleanMapCanvas();

        for (Route_Circle circle : m_listCircle) {
            circle.setCenterX(circle.getCenterX() + offsetX);
            m_Canvas.drawCircle(circle.getCenterX(), circle.getCenterY(), circle.getRadius(), circle.getPaint());
        }

        for (Route_Path path : m_listPath) {
            path.setStartX(path.getStartX() + offsetX);
            path.setEndX(path.getEndX() + offsetX);
            // The shared path is rebuilt from this record's shifted endpoints and drawn at once,
            // before the next record rebuilds it.
            path.getPath().reset();
            path.getPath().moveTo(path.getStartX(), path.getStartY());
            path.getPath().lineTo(path.getEndX(), path.getEndY());
            m_Canvas.drawPath(path.getPath(), path.getPaint());
        }

        for (Route_Bitmap bitmap : m_listBitmap) {
            bitmap.setX(bitmap.getX() + offsetX);
            m_Canvas.drawBitmap(bitmap.getBitmap(), bitmap.getX(), bitmap.getY(), bitmap.getPaint());
        }

        for (Route_Text text : m_listText) {
            text.setOrigin(text.getOrigin() + offsetX);
            m_Canvas.drawText(text.getText(), text.getOrigin(), text.getBaseline(), text.getPaint());
        }
    }

    /**
     * Draws the key points and segments from scratch. It needs the canvas from the first measure,
     * and listKeyPnt must hold at least one more entry than listSeg, because there is one circle
     * for the start plus one for each segment.
     */
    public void drawRouteInfo(List<KeyPntBean> listKeyPnt, List<SegBean> listSeg) {
        // 清空画布
        cleanMapCanvas();
        // 清空集合
        clearDrawedList();

        m_listKeyPnt = listKeyPnt;
        m_listSeg = listSeg;

        // 获得最大文本的长度
        getMaxTxtLen();

        List<Size2F> listSCoor = new ArrayList<>();

        // All circles sit on the vertical middle. The first centre is one edge padding from the
        // left and each later one is m_fMaxTxtLen further right; padding 108 and a widest text of
        // 200 give a spacing of 416, so the centres fall at 108, 524 and 940.
        float y = m_iViewHeight / 2;

        float coor = m_iEdgePadding;
        listSCoor.add(new Size2F(coor, y));

        // 计算圆心横坐标位置的坐标集合
        for (SegBean segBean : m_listSeg) {
            // 相邻关键点中心坐标距离 = 最大文本长度
            coor = coor + m_fMaxTxtLen;
            listSCoor.add(new Size2F(coor, y));
        }

        for (int i = 0; i < listSCoor.size(); i++) {
            String info = m_listKeyPnt.get(i).getNote();

            float x = listSCoor.get(i).getWidth();
            y = listSCoor.get(i).getHeight();

            // Only the first key point uses the current (green) paint; the rest are grey.
            if (0 == i) {
                m_Canvas.drawCircle(x, y, m_iCirRadius, m_PaintCurrCir);
                addACircle(x, y, m_iCirRadius, m_PaintCurrCir);
            } else {
                m_Canvas.drawCircle(x, y, m_iCirRadius, m_PaintOtherCir);
                addACircle(x, y, m_iCirRadius, m_PaintOtherCir);
            }

            // The label is centred on the circle's x, with its baseline one text size plus 4 px
            // above the centre.
            float fTxtX = x - m_listTxtLen.get(info) / 2;
            float fTxtY = y - m_iTxtSize - 4;
            m_Canvas.drawText(info, fTxtX, fTxtY, m_PaintKeyPnt);
            addAText(info, fTxtX, fTxtY, m_PaintKeyPnt);
        }

        for (int i = 0; i < m_listSeg.size(); i++) {
            float x1 = listSCoor.get(i).getWidth();
            y = listSCoor.get(i).getHeight();

            float x2 = listSCoor.get(i + 1).getWidth();
            float y2 = listSCoor.get(i + 1).getHeight();

            m_segPath.reset();
            // Each dashed line starts and ends one radius inside the two centres, so it meets the
            // circles' edges instead of crossing them.
            m_segPath.moveTo(x1 + m_iCirRadius, y);
            m_segPath.lineTo(x2 - m_iCirRadius, y2);
            m_Canvas.drawPath(m_segPath, m_PaintSeg);
            addAPath(m_segPath, x1 + m_iCirRadius, y, x2 - m_iCirRadius, y2, m_PaintSeg);

            String type = String.valueOf(m_listSeg.get(i).getType());
            String time = ResDef.getDescripByRouteType(type, m_listSeg.get(i).getTimelen());

            // The time text is centred on the segment's midpoint, with its baseline one text size
            // plus 4 px below the line; the string is built the same way as in getMaxTxtLen so its
            // width is found in the map.
            float fTxtX = (x2 - x1) / 2 + x1 - m_listTxtLen.get(time) / 2;
            float fTxtY = y + m_iTxtSize + 4;
            m_Canvas.drawText(time, fTxtX, fTxtY, m_PaintSegTime);
            addAText(time, fTxtX, fTxtY, m_PaintSegTime);

            // A type with no loaded icon draws nothing here; otherwise the icon is centred on the
            // midpoint with its bottom 4 px above the line.
            Bitmap bitmap = getRouteTypeBitmap(type);
            if (null != bitmap) {
                int offset = bitmap.getWidth() / 2;
                fTxtX = (x2 - x1) / 2 + x1 - offset;
                fTxtY = y - bitmap.getHeight() - 4;
                drawABitmap(fTxtX, fTxtY, bitmap);
            }
        }
        // The same bitmap object stays shown; later pans draw into it, and invalidate makes the
        // change visible.
        setImageBitmap(m_Bitmap);
        invalidate();
    }

    /**
     * CLEAR mode wipes every pixel to transparent rather than to the white the bitmap began with;
     * nothing is cleared before the canvas exists.
     */
    public void cleanMapCanvas() {
        Paint paint = new Paint();
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(mode);
        if (null != m_Canvas) {
            m_Canvas.drawPaint(paint);
        }
        mode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        paint.setXfermode(mode);
    }

    /**
     * Resets the recorded shapes and measured widths, so a new route neither keeps nor pans the
     * previous route's shapes and its spacing is measured afresh.
     */
    private void clearDrawedList() {
        m_listCircle.clear();
        m_listPath.clear();
        m_listText.clear();
        m_listBitmap.clear();
        m_listTxtLen.clear();
        m_fMaxTxtLen = 0f;
    }

    private List<Route_Circle> m_listCircle;
    private List<Route_Text> m_listText;
    private List<Route_Path> m_listPath;
    private List<Route_Bitmap> m_listBitmap;

    /**
     * Draws the icon and records it so pan moves it with the rest.
     */
    public void drawABitmap(float x, float y, Bitmap bitmap) {
        m_Canvas.drawBitmap(bitmap, x, y, m_PaintType);
        addABitmap(bitmap, x, y, m_PaintType);
    }

    /**
     * 将画的圆保存，方便移动的时候重新再画
     *
     * @param centerX
     * @param centerY
     * @param radius
     * @param paint
     */
    private void addACircle(float centerX, float centerY, int radius, Paint paint) {
        Route_Circle circle = new Route_Circle();
        circle.setCenterX(centerX);
        circle.setCenterY(centerY);
        circle.setRadius(radius);
        circle.setPaint(paint);
        m_listCircle.add(circle);
    }

    /**
     * 将画的文本保存，方便移动的时候重新再画
     *
     * @param text
     * @param origin
     * @param baseline
     * @param paint
     */
    private void addAText(String text, float origin, float baseline, Paint paint) {
        Route_Text txt = new Route_Text();
        txt.setText(text);
        txt.setOrigin(origin);
        txt.setBaseline(baseline);
        txt.setPaint(paint);
        m_listText.add(txt);
    }

    /**
     * 将画的线段保存，方便移动的时候重新再画
     *
     * @param path
     * @param startX
     * @param startY
     * @param endX
     * @param endY
     * @param paint
     */
    private void addAPath(Path path, float startX, float startY, float endX, float endY, Paint paint) {
        Route_Path pathLine = new Route_Path();
        pathLine.setPath(path);
        pathLine.setStartX(startX);
        pathLine.setStartY(startY);
        pathLine.setEndX(endX);
        pathLine.setEndY(endY);
        pathLine.setPaint(paint);
        m_listPath.add(pathLine);
    }

    /**
     * 将画的Bitmap保存，方便移动的时候画笔重新再画
     *
     * @param bitmap
     * @param x
     * @param y
     * @param paint
     */
    private void addABitmap(Bitmap bitmap, float x, float y, Paint paint) {
        Route_Bitmap routeBitmap = new Route_Bitmap();
        routeBitmap.setBitmap(bitmap);
        routeBitmap.setX(x);
        routeBitmap.setY(y);
        routeBitmap.setPaint(paint);
        m_listBitmap.add(routeBitmap);
    }

    /**
     * 初始话m_fMilesPerDp的值
     */
    private void getMilesPerDp() {
        // Sums the lengths of at most the first three segments in an int and divides by the width
        // between the two edge paddings, giving length per pixel; lengths 300, 500 and 400 across
        // a 1080 px view with padding 108 give 1200 / 864, about 1.39.
        int len = 0;
        int listSegSize = m_listSeg.size();
        if (listSegSize > 3) {
            listSegSize = 3;
        }

        for (int i = 0; i < listSegSize; i++) {
            len += m_listSeg.get(i).getLen();
        }

        m_fMilesPerDp = len / (m_iViewWidth - m_iEdgePadding * 2.0f);
    }

    /**
     * 对所有的关键点和路段时间描述信息进行测量，取最大文本值
     */
    private void getMaxTxtLen() {
        for (KeyPntBean keyPntBean : m_listKeyPnt) {
            String info = keyPntBean.getNote();
            float fKeyPntTxtLen = m_PaintKeyPnt.measureText(info);
            m_listTxtLen.put(info, fKeyPntTxtLen);
        }

        for (SegBean segBean : m_listSeg) {
            String type = String.valueOf(segBean.getType());
            String time = ResDef.getDescripByRouteType(type, segBean.getTimelen());
            float fSegTxtLen = m_PaintSegTime.measureText(time);
            m_listTxtLen.put(time, fSegTxtLen);
        }

        // Takes the largest width among all key-point and time texts, then adds two edge paddings
        // to get the centre spacing.
        for (float len:m_listTxtLen.values()) {
            if (len > m_fMaxTxtLen) {
                m_fMaxTxtLen = len;
            }
        }

        m_fMaxTxtLen = m_fMaxTxtLen + m_iEdgePadding * 2;
    }

    /**
     * Linear search by type string; returns null when no icon was loaded for that type.
     */
    private Bitmap getRouteTypeBitmap(String type) {
        Bitmap bitmap = null;
        for (RouteTypeBitmap routeTypeBitmap : m_listTypeBitmap) {
            if (routeTypeBitmap.getType().equals(type)) {
                bitmap = routeTypeBitmap.getBitmap();
                break;
            }
        }

        return bitmap;
    }
}
