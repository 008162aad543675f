/*
 * Draws point entries as markers on an AMap map and moves the camera to show them. Three drawing
 * paths share state: updateMarkers(boolean) draws listLocation into its own marker list,
 * updateGatherMarkers redraws list through listGather and m_markerList, and updateHistoryMarkers
 * draws only the first listGather entry on top with an open info window and a scale animation.
 * Every icon made by setMarkerOptionsIcon is kept in listBitmap so a later full redraw can recycle
 * it. The setters (setList, setListLocation, addFirstItem, setMarker) must run before the matching
 * update method; m_map exposes the marker and default lists under the keys marker and list.
 */
package com.jalnorex.greenwayguide.domain.manager.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.animation.Interpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.zcommon.util.ValueUtil;
import com.jalnorex.zcommon.util.LayoutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpdateMarkerManager {
    private AMap aMap;
    private Activity activity;
    private Marker markerShow, markerTemp;
    private List<Marker> m_markerList;
    private List<Marker> m_locationMarkers = new ArrayList<>();
    private List<BitmapDescriptor> listBitmap;
    private List<CXPntAtt> list;
    private Marker marker;
    private List<BaseLocation> listGather;
    private List<BaseLocation> listDefault;
    private List<BaseLocation> listLocation;
    private HashMap<String, Object> m_map;
    /**
     * Screen distance, in the pixels returned by the map projection, below which two points count
     * as close in isPointSum.
     */
    private int CLUSTER_SIZE = 87;
    /**
     * When true, updateGatherMarkers empties listDefault before redrawing.
     */
    private boolean isClearDefault = false;

    /**
     * m_map stores references to m_markerList and listDefault, not copies, so changes to those
     * lists show through m_map until setMapValue replaces an entry.
     */
    public UpdateMarkerManager(Activity activity, AMap amap) {
        this.activity = activity;
        this.aMap = amap;
        listGather = new ArrayList<>();
        m_map = new HashMap<>();
        m_markerList = new ArrayList<>();
        listDefault = new ArrayList<>();
        listBitmap = new ArrayList<>();
        m_map.put("marker", m_markerList);
        m_map.put("list", listDefault);
    }


    public void setList(List<CXPntAtt> list) {
        this.list = list;
    }

    public void setListLocation(List<BaseLocation> list) {
        this.listLocation = list;
    }


    public List<CXPntAtt> getList() {
        return list;
    }

    /**
     * The list must hold at least one entry; only its first element is inserted, at the front of
     * listGather, which is the entry updateHistoryMarkers draws.
     */
    public void addFirstItem(List<CXPntAtt> list) {
        listGather.add(0, list.get(0));
    }


    public void addFirstItem(CXPntAtt entity) {
        listGather.add(0, entity);
    }


    /**
     * This is the marker whose open info window hideInfoWindow closes before each redraw.
     */
    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setMapValue(String key, Object value) {
        m_map.put(key, value);
    }

    /**
     * Only stores the data and marker; nothing is drawn until an update method runs.
     */
    public void updateMarkers(List<CXPntAtt> list, Marker marker) {
        setList(list);
        setMarker(marker);
    }


    /**
     * setListLocation must be called first. Markers added here are not put in m_markerList, so
     * clearMarkers and clearAllMarkers leave them on the map; a new call replaces them.
     */
    public void updateMarkers(boolean isMove) {
        // Locks on this instance, as updateHistoryMarkers does, so the two never interleave their
        // marker and icon changes.
        synchronized (this) {
            hideInfoWindow();
            for (Marker locationMarker : m_locationMarkers) {
                locationMarker.remove();
            }
            m_locationMarkers.clear();
            // Icons from the previous draw are recycled before new ones are made; since listBitmap
            // is shared, this includes icons made by the other update methods.
            for (int i = 0; i < listBitmap.size(); i++) {
                listBitmap.get(i).recycle();
            }
            listBitmap.clear();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // 所有点都相同时,按单个点移动镜头
            LatLng sameLatLng = null;
            boolean isSameLatLng = true;
            // Entries without both coordinates get no marker but still count in
            // listLocation.size() below. Each drawn point is compared with the previous drawn one,
            // so isSameLatLng stays true only if all drawn points are equal.
            for (int i = 0; i < listLocation.size(); i++) {
                BaseLocation entity = listLocation.get(i);
                if (entity.getLatitude() == null || entity.getLongitude() == null) {
                    continue;
                }
                LatLng latLng = new LatLng(entity.getLatitude(), entity.getLongitude());
                if (isSameLatLng && sameLatLng != null) {
                    if (!latLng.equals(sameLatLng)) {
                        isSameLatLng = false;
                    }
                }
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(entity.getMarkOptionTitle());
                setMarkerOptionsIcon(markerOptions, entity, i);
                Marker markerTemp = aMap.addMarker(markerOptions);
                markerTemp.setObject(entity);
                m_locationMarkers.add(markerTemp);
                builder.include(latLng);
                sameLatLng = latLng;
            }
            // With several entries, points A, A centre the camera on A at MAP_ZOOM, while A, A, B
            // turn isSameLatLng false at B and fit the bounds of A and B with MAP_PADDING.
            if (isMove) {
                if (listLocation.size() == 1) {
                    // sameLatLng is null when the only entry lacked coordinates; then the camera
                    // stays put.
                    if (sameLatLng != null) {
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(sameLatLng, GDMapConstant.MAP_ZOOM, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
                    }
                } else if (listLocation.size() > 1) {
                    if (isSameLatLng) {
                        if (sameLatLng != null) {
                            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(sameLatLng, GDMapConstant.MAP_ZOOM, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
                        }
                    } else {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), GDMapConstant.MAP_PADDING));
                    }
                }
            }
        }
    }

    /*
    *  设置marker图片
    * */
    private void setMarkerOptionsIcon(MarkerOptions markerOptions, BaseLocation entity, int i) {
        BitmapDescriptor bitmapDescriptor;
        int src = entity.getSrc();
        // A src of 0 means no icon resource was given, so the poi_wharf image is used instead.
        if (src != 0) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(src);
        } else {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.poi_wharf);
        }
        markerOptions.icon(bitmapDescriptor);
        // Each descriptor is tracked so the next call of updateMarkers(boolean) or
        // updateGatherMarkers can recycle it.
        listBitmap.add(bitmapDescriptor);
    }


    /*
    * 隐藏 InfoWindow
    * */
    private void hideInfoWindow() {
        // Does nothing when no marker was set or its info window is already hidden.
        if (marker != null && marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
    }

    /*
    * 跳动的动画效果
    * */
    public void setMarkerJumpAnimation(final Marker marker, AMap aMap, Context context) {
        LatLng markerLatlng = marker.getPosition();
        // Centres the camera on the marker at the current zoom, with the app's fixed tilt and
        // bearing.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(markerLatlng, aMap.getCameraPosition().zoom, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
        // The jump target is the point 125 dp straight above the marker on screen, converted back
        // to map coordinates, so the jump height on screen is the same at any zoom.
        Point markerPoint = aMap.getProjection().toScreenLocation(markerLatlng);
        markerPoint.y -= LayoutUtil.dpToPi(context, 125.0F);
        LatLng target = aMap.getProjection().fromScreenLocation(markerPoint);
        Animation animation = new TranslateAnimation(target);
        // The curve gives 0 at input 0, 0.5 at input 0.5 and 0 again at input 1 (input 0.25 gives
        // 0.375, input 0.75 about 0.067), so the marker rises about halfway toward the target and
        // falls back within the 600 ms.
        animation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input <= 0.5) {
                    return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            }
        });
        animation.setDuration(600);
        marker.setAnimation(animation);
        marker.startAnimation();
    }


    /*
    *  Marker的缩放效果
    * */
    public void setMarkerOutAnimation(final Marker marker, AMap aMap) {
        LatLng markerLatlng = marker.getPosition();
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(markerLatlng, aMap.getCameraPosition().zoom, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
        // Grows the marker from normal size to 1.2 times in both directions over 800 ms, then
        // raises it above other markers.
        Animation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f);
        animation.setDuration(800);
        marker.setAnimation(animation);
        marker.startAnimation();
        marker.setToTop();
    }


    /*
    * 更新历史的Marker
    * */
    public void updateHistoryMarkers() {
        // listGather must hold at least one CXPntAtt. Only that first entry is drawn. The previous
        // history marker is removed, so one is shown at a time. The other markers stay on the map,
        // so their icons are kept for the next full redraw to recycle.
        synchronized (this) {
            hideInfoWindow();
            // listDefault is rebuilt to hold just the drawn entry, which getDefaultMarker can
            // later copy back into listGather.
            listDefault.clear();


            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            LatLng otherLatLng = null;
            boolean isOtherLatLng = true;
            // The cast throws if the first entry is not a CXPntAtt, and an empty listGather throws
            // here as well.
            CXPntAtt entity = (CXPntAtt) listGather.get(0);
            if (entity.getLatitude() != null && entity.getLongitude() != null) {
                LatLng currentLatLng = new LatLng(entity.getLatitude(), entity.getLongitude());
                if (isOtherLatLng && otherLatLng != null) {
                    if (currentLatLng.equals(otherLatLng)) {
                        isOtherLatLng = true;
                    } else {
                        isOtherLatLng = false;
                    }
                }
                // Unlike updateGatherMarkers, the title is the note alone, without the address.
                String titleStr = entity.getNote();
                MarkerOptions markerOptions = new MarkerOptions().title(titleStr).position(currentLatLng);
                setMarkerOptionsIcon(markerOptions, entity, 0);
                Marker markerTemp = aMap.addMarker(markerOptions);
                markerTemp.setObject(entity);
                markerTemp.setToTop();
                markerTemp.showInfoWindow();
                setMarkerOutAnimation(markerTemp, aMap);
                m_markerList.add(markerTemp);
                listDefault.add(entity);
                builder.include(currentLatLng);
                // The new marker goes into m_markerList and is also kept in this.markerTemp, which
                // the next call removes from the map.
                if (this.markerTemp != null) {
                    this.markerTemp.remove();
                }
                this.markerTemp = markerTemp;

            }
            CXPntAtt first = (CXPntAtt) listGather.get(0);
            // The camera moves only when the entry has both coordinates, and keeps the current
            // zoom rather than MAP_ZOOM.
            if (first.getLatitude() != null && first.getLongitude() != null) {
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(first.getLatitude(), first.getLongitude()), aMap.getCameraPosition().zoom, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
            }
        }
    }


    /**
     * Markers without an open info window are removed first; then, if list has entries, listGather
     * is replaced by them and one marker is drawn per entry with coordinates. With an empty list
     * the old markers are still cleared and listGather is left as it was.
     */
    public void updateGatherMarkers(boolean isMove) {
        if (isClearDefault) {
            listDefault.clear();
        }
        hideInfoWindow();
        clearMarkers();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (!ValueUtil.isListEmpty(list)) {
            listGather.clear();
            // Icons are recycled only when there is new data to draw.
            for (int i = 0; i < listBitmap.size(); i++) {
                listBitmap.get(i).recycle();
            }
            listBitmap.clear();
            for (int i = 0; i < list.size(); i++) {
                BaseLocation entity = list.get(i);
                LatLng currentLatLng = new LatLng(entity.getLatitude(), entity.getLongitude());
                Point point = aMap.getProjection().toScreenLocation(currentLatLng);
                listGather.add(entity);
            }
            // 有相同的点,则返回的是同一个点
            LatLng otherLatLng = null;
            boolean isOtherLatLng = true;
            for (int i = 0; i < listGather.size(); i++) {
                CXPntAtt entity = (CXPntAtt) listGather.get(i);
                if (entity.getLatitude() == null || entity.getLongitude() == null) {
                    continue;
                } else {
                    LatLng currentLatLng = new LatLng(entity.getLatitude(), entity.getLongitude());
                    // otherLatLng holds the previous drawn point; isOtherLatLng stays true only
                    // while every drawn point equals the one before.
                    if (isOtherLatLng && otherLatLng != null) {
                        if (currentLatLng.equals(otherLatLng)) {
                            isOtherLatLng = true;
                        } else {
                            isOtherLatLng = false;
                        }
                    }
                    String titleStr = entity.getNote();
                    String addressStr = entity.getAddress();
                    // Note Gate with address North Rd gives Gate, a line break, then North Rd; a
                    // null note gives just the address; with neither, no title is set.
                    if (!TextUtils.isEmpty(addressStr)) {
                        titleStr = titleStr == null ? addressStr : titleStr + "\n" + addressStr;
                    }

                    MarkerOptions markerOptions = new MarkerOptions().position(currentLatLng);
                    if (!TextUtils.isEmpty(titleStr)) {
                        markerOptions.title(titleStr);
                    }
                    setMarkerOptionsIcon(markerOptions, entity, i);
                    Marker markerTemp = aMap.addMarker(markerOptions);
                    markerTemp.setObject(entity);
                    m_markerList.add(markerTemp);
                    builder.include(currentLatLng);
                    otherLatLng = currentLatLng;
                }
            }
            // Unlike updateMarkers(boolean), the one-entry and all-same cases centre on
            // listGather's first entry, not on the last drawn point.
            if (isMove) {
                if (listGather.size() == 1) {
                    BaseLocation entity = listGather.get(0);
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(entity.getLatitude(), entity.getLongitude()), GDMapConstant.MAP_ZOOM, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
                } else if (listGather.size() > 1) {
                    if (isOtherLatLng) {
                        BaseLocation entity = listGather.get(0);
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(entity.getLatitude(), entity.getLongitude()), GDMapConstant.MAP_ZOOM, GDMapConstant.MAP_TILT, GDMapConstant.MAP_BEARING)));
                    } else {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), GDMapConstant.MAP_PADDING));
                    }
                }
            }
        }
    }




    /*
    * 设置聚合的标志
    * */
    private int getGatherPoint(Point point) {
        // Returns 1 as soon as any listGather entry's screen position is within CLUSTER_SIZE of
        // point, else -1; positions use the current projection, so the result changes with zoom
        // and pan.
        for (int i = 0; i < listGather.size(); i++) {
            BaseLocation entity = (listGather.get(i));
            LatLng latLng = new LatLng(entity.getLatitude(), entity.getLongitude());
            //获取一个LatLng在地图上对应的屏幕点。
            if (isPointSum(point, aMap.getProjection().toScreenLocation(latLng))) {
                return 1;
            }
        }
        return -1;
    }


    /*
    * 判断两点之间的距离
    * */
    public boolean isPointSum(Point point1, Point point2) {
        // Strictly less than: (0,0) and (60,60) are about 84.9 apart and match, while (0,0) and
        // (87,0) are exactly 87 apart and do not.
        double distance = getDistanceBetweenScreen(point1.x, point1.y, point2.x, point2.y);
        if (distance < CLUSTER_SIZE) {
            return true;
        } else {
            return false;
        }
    }


    /*
    * 获得两点之间的距离
    * */
    public double getDistanceBetweenScreen(double x1, double y1, double x2, double y2) {
        // Euclidean distance in screen units; for example (0,0) to (3,4) gives 5.
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }


    /*
    * 获取默认的Marker集合
    * */
    public void getDefaultMarker() {
        // Reads whatever is stored under the key list, listDefault unless setMapValue replaced it,
        // and appends its entries to listGather without skipping duplicates; a value that is not a
        // List throws ClassCastException here.
        List<BaseLocation> list = (List<BaseLocation>) m_map.get("list");
        if (!ValueUtil.isEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                listGather.add(list.get(i));
            }
        }
    }


    /*
    * 清空Marker
    * 清空聚合的Marker会把默认的Marker也给清除了
    * */
    public void clearMarkers() {
        // Markers whose info window is open stay on the map, and the last such one is kept in
        // markerShow; every other marker is removed from the map.
        if (!ValueUtil.isListEmpty(m_markerList)) {
            int size = m_markerList.size();
            for (int i = 0; i < size; i++) {
                Marker markerTemp = m_markerList.get(i);
                if (markerTemp.isInfoWindowShown()) {
                    markerShow = markerTemp;
                } else {
                    markerTemp.remove();
                }
            }
        }
    }

    /*
    * 清除所有的Marker
    * */
    public void clearAllMarkers() {
        // Removes every marker in m_markerList from the map, including any with an open info
        // window.
        if (!ValueUtil.isListEmpty(m_markerList)) {
            int size = m_markerList.size();
            for (int i = 0; i < size; i++) {
                Marker markerTemp = m_markerList.get(i);
                markerTemp.remove();
            }
        }
    }


    /*
    * 移除集合的第一个元素
    * */
    public void removeFirstMarker() {
        // Only the first marker in m_markerList is taken off the map; an empty list does nothing.
        if (!ValueUtil.isListEmpty(m_markerList)) {
            m_markerList.get(0).remove();
        }
    }


    /**
     * Read by updateGatherMarkers at its next call.
     */
    public void setClearDefault(boolean clearDefault) {
        isClearDefault = clearDefault;
    }

    public boolean isClearDefault() {
        return isClearDefault;
    }
}
