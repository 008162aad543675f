/*
 * Abstract map widget that lays out a map layout plus optional zoom, locate and tool button
 * overlays, routes their clicks, and forwards location-marker work to a LocationTracker.
 * Subclasses supply projection, zoom, panning, touch handling and the drawing surface through the
 * abstract methods. Calls must come in order: construct, then init (button sizes, centerPoint,
 * touch listener), then the add*Button methods. initLocation must come before any method that
 * reads locationOverlay. onMeasure and onLayout size and place the known child layouts themselves,
 * and the first layout pass calls resizeMap once.
 */
package com.jalnorex.zmap.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.RawRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import com.jalnorex.zcommon.util.LayoutUtil;
import com.jalnorex.zmap.layer.LayerImageView;
import com.jalnorex.zmap.b.d.type.MapMode;
import com.jalnorex.zmap.model.Point3D;
import com.jalnorex.zmap.util.BitmapUtils;
import com.jalnorex.zmap.location.LocationTracker;

import unnamed.MapTouchListener;

public abstract class BaseMapView extends ViewGroup implements View.OnClickListener {
	public FrameLayout mapLayout;
	public android.content.Context context;
	public LocationTracker locationOverlay;
	public LayerImageView entityLayer;
	public Point3D centerPoint;
	public Point3D startPoint;
	public int zoomLevel = 0;
	protected boolean laidOut = false;
	protected Button zoomInButton = null;
	protected Button zoomOutButton = null;
	protected Button toolButton = null;
	protected Button locateButton = null;
	protected int buttonWidth = 0;
	protected int buttonHeight = 0;
	public boolean centered = false;
	/**
	 * These ids must stay compile-time constants: onClick uses the button ids as switch case
	 * labels, which only compile with constant values.
	 */
	@IdRes
	protected final int mapLayoutId = 100000001;
	@IdRes
	protected final int mapLayoutChildId = 1000000011;
	@IdRes
	protected final int zoomLayoutId = 100000002;
	@IdRes
	protected final int zoomInButtonId = 1000000021;
	@IdRes
	protected final int zoomOutButtonId = 1000000022;
	@IdRes
	protected final int locateLayoutId = 100000003;
	@IdRes
	protected final int locateButtonId = 1000000031;
	@IdRes
	protected final int toolLayoutId = 100000004;
	@IdRes
	protected final int toolButtonId = 1000000041;
	/**
	 * Stored by setLocateIcons and passed on to locateMe by onClick; they stay 0 until
	 * setLocateIcons runs.
	 */
	protected int locateIconPressed = 0;
	protected int locateIconNormal = 0;
	@DrawableRes
	protected int locateIconActive;
	protected RelativeLayout zoomLayout, locateLayout, toolLayout;

	public abstract void resizeMap(int width, int height);

	public abstract int getCurrZoomLevel();

	public abstract void clearEntities();

	public abstract void zoomIn();

	public abstract void zoomOut();

	public abstract double[] getCurrViewBbox();

	public abstract double[] getCurrViewCenter();

	public abstract double[] getCurrResolution();

	public abstract void setMapMode(MapMode mapMode);

	public abstract void handleTouchPress(View v, MotionEvent event);

	public abstract void handleTouchMove(View v, MotionEvent event);

	public abstract void handleTouchRelease(View v, MotionEvent event);

	public abstract void handleTouchCancel(View v, MotionEvent event);

	public abstract void handleTouchHold(View v, MotionEvent event);

	public abstract void moveToLonLat(double x, double y, int zamount);

	public abstract float[] lonLatToScreen(double lon, double lat);

	public abstract double[] screenToLonLat(float x, float y);

	public abstract boolean isInMapBounds(double lon, double lat);

	public abstract int distanceBetweenPoints(Point3D startPoint, Point3D endPoint);

	public abstract int calcScreenDistance(double lon1, double lat1, double lon2,
			double lat2);

	public abstract void redraw();

	public abstract void setEntityVisible(boolean visible);

	public abstract Bitmap getBaseBitmap();

	public abstract Paint getBasePaint();

	public abstract Canvas getMapCanvas();

	public abstract void setImageBitmap(Bitmap bitmap);

	public abstract void setCenterWithZoom(double[] point, int zamount);

	public abstract PointF getClickPoint();

	public abstract long getClickTime();

	public abstract int getMapViewHeight();

	public abstract int getMapViewWidth();

	/**
	 * Both constructors create the entity layer but leave centerPoint and the button sizes unset,
	 * so init has to run before buttons are added or the location is used.
	 */
	public BaseMapView(Context c) {
		super(c);
		this.context = c;
		entityLayer = new LayerImageView(c);
	}

	public BaseMapView(Context c, Point3D start, int zamount) {
		super(c);
		this.context = c;
		this.startPoint = start;
		this.zoomLevel = zamount;
		this.entityLayer = new LayerImageView(c);
	}

	/**
	 * After release, getEntityLayer returns null; the tracker is stopped only if initLocation
	 * created one.
	 */
	public void release() {
		this.entityLayer = null;
		if (null != this.locationOverlay) {
			this.locationOverlay.stop();
		}
	}

	public void init() {
		initDefaults();
		initTouchListener();
	}

	/**
	 * Buttons are square, buttonWidth on each side. Until this runs both sizes are 0, so any
	 * button added earlier gets zero size.
	 */
	private void initDefaults() {
		buttonWidth = LayoutUtil.dpToPi(context, 40);
		buttonHeight = buttonWidth;
		centerPoint = new Point3D();
	}

	/**
	 * The tracker is handed mapLayout as it is at this call. When no start point was given,
	 * fallbackToWifi runs at once; otherwise it first runs from locateMe or isLocationInMap.
	 */
	public void initLocation() {
		locationOverlay = new LocationTracker(context, mapLayout);
		if (startPoint == null) {
			locationOverlay.fallbackToWifi();
		}
	}

	/**
	 * Zoom-in sits at the top of zoomLayout and zoom-out is placed BELOW it, so the layout wraps
	 * to one button wide and two buttons tall. onLayout places zoomLayout itself with the same 5
	 * and 20 offsets as these margins, so both must change together.
	 */
	public void addZoomButtons(@DrawableRes int resIdZoomIn, @DrawableRes int resIdZoomOut) {
		zoomLayout = new RelativeLayout(context);
		zoomLayout.setId(zoomLayoutId);
		RelativeLayout.LayoutParams zoomLayoutParams =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
		zoomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		zoomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		zoomLayoutParams.bottomMargin = LayoutUtil.dpToPi(context, 20);
		zoomLayoutParams.rightMargin = LayoutUtil.dpToPi(context, 5);
		zoomInButton = new Button(context);
		zoomInButton.setId(zoomInButtonId);
		zoomInButton.setBackgroundResource(resIdZoomIn);
		RelativeLayout.LayoutParams zoomInlayoutParams =
				new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		zoomInButton.setLayoutParams(zoomInlayoutParams);
		zoomLayout.addView(zoomInButton);
		zoomOutButton = new Button(context);
		zoomOutButton.setId(zoomOutButtonId);
		zoomOutButton.setBackgroundResource(resIdZoomOut);
		RelativeLayout.LayoutParams zoomOutlayoutParams =
				new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		zoomOutlayoutParams.addRule(RelativeLayout.BELOW, zoomInButtonId);
		zoomOutButton.setLayoutParams(zoomOutlayoutParams);
		zoomLayout.addView(zoomOutButton);
		addView(zoomLayout, zoomLayoutParams);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
	}

	/**
	 * onLayout places this layout at the bottom-left with the same 5 and 20 offsets as these
	 * margins.
	 */
	public void addLocateButton(@DrawableRes int resIdLocate) {
		locateLayout = new RelativeLayout(context);
		locateLayout.setId(locateLayoutId);
		RelativeLayout.LayoutParams locateLayoutParams =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
		locateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		locateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		locateLayoutParams.bottomMargin = LayoutUtil.dpToPi(context, 20);
		locateLayoutParams.leftMargin = LayoutUtil.dpToPi(context, 5);
		locateButton = new Button(context);
		locateButton.setId(locateButtonId);
		locateButton.setBackgroundResource(resIdLocate);
		RelativeLayout.LayoutParams locateLayout_buttonLayoutParams =
				new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		locateButton.setLayoutParams(locateLayout_buttonLayoutParams);
		locateLayout.addView(locateButton);
		addView(locateLayout, locateLayoutParams);
		locateButton.setOnClickListener(this);
	}

	/**
	 * Adds the locate button and keeps the three icon ids for onClick to pass to locateMe. Calling
	 * it again adds another locate layout, and onLayout positions only the newest one.
	 */
	public void setLocateIcons(@DrawableRes int resIdLocate, @DrawableRes int resIdActive, int dummyDeprecated,
			int dummyDeprecated2) {
		addLocateButton(resIdLocate);
		this.locateIconActive = resIdActive;
		this.locateIconPressed = dummyDeprecated;
		this.locateIconNormal = dummyDeprecated2;
	}

	public void addToolButton(@DrawableRes int resIdTool) {
		toolLayout = new RelativeLayout(context);
		toolLayout.setId(toolLayoutId);
		RelativeLayout.LayoutParams toolLayoutParams =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
		toolLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		toolLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The 110 offset keeps the tool button clear of the zoom stack. In the same dpToPi units,
		// with 40-unit buttons the stack spans 20 to 100 from the bottom, leaving a 10-unit gap
		// under the tool button.
		toolLayoutParams.bottomMargin = LayoutUtil.dpToPi(context, 110);
		toolLayoutParams.rightMargin = LayoutUtil.dpToPi(context, 5);
		toolButton = new Button(context);
		toolButton.setId(toolButtonId);
		toolButton.setBackgroundResource(resIdTool);
		RelativeLayout.LayoutParams toolLayout_buttonLayoutParams =
				new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		toolButton.setLayoutParams(toolLayout_buttonLayoutParams);
		toolLayout.addView(toolButton);
		addView(toolLayout, toolLayoutParams);
		toolButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the four button ids are handled; a click from any other view is ignored. The locate
		// button always asks for level 18, and the tool button only ever shows entities, never
		// hides them.
		switch (v.getId()) {
		case zoomInButtonId:
			zoomIn();
			break;
		case zoomOutButtonId:
			zoomOut();
			break;
		case locateButtonId:
			locateMe(locateIconActive, this.locateIconPressed, this.locateIconNormal, 18);
			break;
		case toolButtonId:
			setEntityVisible(true);
			break;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are matched by reference, not by id, and a child matching no field is left
		// unplaced. mapLayout goes to the top-left corner at its measured size rather than being
		// stretched to the view's bounds.
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			int width = view.getMeasuredWidth();
			int height = view.getMeasuredHeight();
			if (view == mapLayout) {
				view.layout(0, 0, width, height);
			}
			if (view == zoomLayout) {
				// (r - l) and (b - t) are this view's width and height, so positions are relative
				// to the view itself; for example, width 1080 puts the layout's right edge at 1080
				// minus dpToPi(5).
				int childRight = (r - l) - LayoutUtil.dpToPi(context, 5);
				int childBottom = (b - t) - LayoutUtil.dpToPi(context, 20);
				view.layout(childRight - width, childBottom - height, childRight, childBottom);
			}
			if (view == locateLayout) {
				int childLeft = LayoutUtil.dpToPi(context, 5);
				int childBottom = (b - t) - LayoutUtil.dpToPi(context, 20);
				view.layout(childLeft, childBottom - height, childLeft + width, childBottom);
			}
			if (view == toolLayout) {
				int childRight = (r - l) - LayoutUtil.dpToPi(context, 5);
				int childBottom = (b - t) - LayoutUtil.dpToPi(context, 110);
				view.layout(childRight - width, childBottom - height, childRight, childBottom);
			}
		}
		// resizeMap runs only on the first layout pass, even if the view later changes size. It is
		// given the right and bottom edges r and b, which equal the width and height only when l
		// and t are 0.
		if (!laidOut) {
			laidOut = true;
			resizeMap(r, b);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The view takes the size from each spec whatever its mode. Each child is measured against
		// the parent specs, then re-measured with EXACTLY at that result, so the size onLayout
		// reads is fixed.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			measureChild(v, widthMeasureSpec, heightMeasureSpec);
			v.measure(MeasureSpec.makeMeasureSpec(v.getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(v.getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public final FrameLayout getMapViewLayout() {
		return this.mapLayout;
	}

	public LayerImageView getEntityLayer() {
		return this.entityLayer;
	}

	public LocationTracker getMyLocation() {
		return this.locationOverlay;
	}

	/**
	 * Calls fallbackToWifi, then copies the fix into centerPoint before the bounds check. So
	 * centerPoint holds the location even when it is outside the map, the toast is shown and the
	 * view is not moved.
	 */
	public void locateMe(@DrawableRes int resIdMapLocationIconActive, int resId, int resId2, int lod) {
		locationOverlay.fallbackToWifi();
		double[] loc = locationOverlay.getLonLat();
		centerPoint.setX(loc[0]);
		centerPoint.setY(loc[1]);
		if (!isInMapBounds(loc[0], loc[1])) {
			Toast.makeText(context, "您的位置不在地图范围内, 无法完成定位。", Toast.LENGTH_SHORT).show();
		} else {
			setCenterWithZoom(loc, lod);
		}
	}

	/**
	 * The first call creates the marker, places it and registers sensors; after that centered
	 * stays true, so later calls only move the marker. Halves use integer division: lon 100 with
	 * width 40 gives 80, moveLocation subtracts half again to reach 60, and the
	 * setLocationPosition call that follows leaves the marker at 80.
	 */
	public void placeLocation(@DrawableRes int resId, int width, int deviation, float lon, float lat) {
		if (!this.centered) {
			locationOverlay.createMarker(resId, width, deviation);
			moveLocation(width, deviation, lon - width / 2, lat - deviation / 2);
			this.locationOverlay.registerSensors();
		}
		setLocationPosition(lon - width / 2, lat - deviation / 2);
		this.centered = true;
	}

	/**
	 * Adds the marker and registers sensors on every call, not only the first.
	 */
	public void moveLocation(int width, int deviation, float x, float y) {
		this.locationOverlay.addMarker();
		setLocationPosition(x - width / 2, y - deviation / 2);
		this.locationOverlay.registerSensors();
	}

	public void setLocationPosition(float x, float y) {
		this.locationOverlay.moveMarker(x, y);
	}

	public void refreshLocation() {
		locationOverlay.removeMarker();
	}

	/**
	 * Returns without drawing for a resource id of 0 or less, or for a point outside the map
	 * bounds. Otherwise it recentres first, so lonLatToScreen below works against the new view.
	 */
	public void drawBitmapAt(@RawRes int resId, double[] point, int zoom) {
		if (resId <= 0 || !isInMapBounds(point[0], point[1]))
			return;
		setCenterWithZoom(point, zoom);
		float[] p = lonLatToScreen(point[0], point[1]);
		int[] size = BitmapUtils.getBitmapSize(context, resId);
		// The bitmap is centred on the point: a 64 by 48 bitmap whose point maps to screen (300,
		// 200) is drawn with its top-left at (268, 176).
		int halfWidth = size[0] / 2;
		int halfHeight = size[1] / 2;
		// The stream is closed in finally even if decoding throws, and any error from close is
		// dropped.
		InputStream in = context.getResources().openRawResource(resId);
		Bitmap bmp;
		try {
			bmp = BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
		getMapCanvas().drawBitmap(bmp, p[0] - halfWidth, p[1] - halfHeight, getBasePaint());
		setImageBitmap(getBaseBitmap());
	}

	public boolean isCentered() {
		return this.centered;
	}

	public boolean hasLocationFix() {
		return locationOverlay.isLocating();
	}

	/**
	 * Same check and toast as locateMe, but without moving the map or writing to centerPoint.
	 */
	public boolean isLocationInMap() {
		locationOverlay.fallbackToWifi();
		double[] loc = locationOverlay.getLonLat();
		if (!isInMapBounds(loc[0], loc[1])) {
			Toast.makeText(context, "您的位置不在地图范围内, 无法完成定位。", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
	}

	public abstract float getPanX();

	public abstract float getPanY();

	/**
	 * Only stores the level; nothing is redrawn or recentred.
	 */
	public void setZooms(int zamount) {
		this.zoomLevel = zamount;
	}

	/**
	 * Runs from init, so touch handling starts only once init has been called.
	 */
	private void initTouchListener() {
		this.setOnTouchListener(new MapTouchListener(this));
	}
}
