/*
 * Gathers the app's shared helpers: it reads extras passed between activities, walks the activity
 * stack kept by ActivityCollector, sends query requests through FragmentTask or ActivityTask, and
 * turns server JSON into map polylines, labels and point markers. Parsed results go into static
 * lists (m_maparaList, m_elMainRoads, m_lablesList, listSpot, m_listShop) and into tags on a
 * filter Button, keyed by category ids such as R.id.spot. Later calls read those same stores:
 * queryAtt, queryAttDistance, createMarker and setMessage. So queryAttGraByWinWithFiter has to run
 * first, or those readers see null or stale data. A single instance comes from getInstance; its
 * list field remembers the route polylines drawn last so they can be removed before a redraw.
 */
package com.jalnorex.greenwayguide.domain.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.WalkStep;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.baseactivity.BaseGDMapActivity;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.define.ConstDef;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.fragment.AMapMainFragment;
import com.jalnorex.greenwayguide.domain.fragment.basefragment.BaseGDMapFragment;
import com.jalnorex.greenwayguide.domain.listener.GDMapListener;
import com.jalnorex.greenwayguide.domain.manager.map.UpdateMarkerManager;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.struct.Distent;
import com.jalnorex.greenwayguide.domain.struct.ElMainRoad;
import com.jalnorex.greenwayguide.domain.struct.Lables;
import com.jalnorex.zcommon.struct.Mapara;
import com.jalnorex.greenwayguide.domain.struct.QuickSearchVal;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.activity.ActivityCollector;
import com.jalnorex.zcommon.activity.CxFragment;
import com.jalnorex.zcommon.asynctask.ActivityTask;
import com.jalnorex.zcommon.asynctask.FragmentTask;
import com.jalnorex.zcommon.struct.ActivityHttpReqParam;
import com.jalnorex.zcommon.struct.EntityNo;
import com.jalnorex.zcommon.struct.FragmentHttpReqParam;
import com.jalnorex.zcommon.util.ValueUtil;
import com.jalnorex.zmap.model.Point3D;
import com.jalnorex.zmap.projection.CoordinateConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;

public class Utils {
	/**
	 * Map parameters parsed by pareWithShowElMainRoad on its worker thread; the other static lists
	 * below are filled the same way.
	 */
	public static List<Mapara> m_maparaList;
	public static List<ElMainRoad> m_elMainRoads;
	public static List<Lables> m_lablesList;
	/**
	 * Polylines drawn by the last showElMainRoad or showElMainRoadBoat call, kept so the next call
	 * can remove them from the map before drawing again.
	 */
	List<Polyline> list = new ArrayList();
	int temp = 0;
	/**
	 * Holder-class singleton: the JVM initializes UtilHodel once, on first access, so the shared
	 * Utils is built the first time getInstance runs.
	 */
	private static  class UtilHodel{
		private static final Utils UTIL = new Utils();
	}
	public static  Utils getInstance(){
		return UtilHodel.UTIL;
	}
	
	/**
	 * Returns the Serializable extra stored under "data" in the intent that started this activity.
	 */
	public Serializable getItem(Activity activity){
		return activity.getIntent().getSerializableExtra("data");
	}

	public Serializable getItemForKey(Activity activity,String key){
		// A null or empty key returns null without touching the intent.
		if(key == null||TextUtils.isEmpty(key))
			return null;
		return activity.getIntent().getSerializableExtra(key);
	}
    public int getIntForKey(Activity activity,String key,int defaultVal){
		// A null or empty key returns -1, not defaultVal; otherwise the intent's int extra is
		// read, and defaultVal is used when the key is absent.
		if (key == null||TextUtils.isEmpty(key))
			return -1;
		return activity.getIntent().getIntExtra(key,defaultVal);
	}
	/***
	 * 取出它跳转来带的对象
	 * @param activity
	 * @return
	 */
	public Bundle getItemGetBundle(Activity activity){
		// Reads the Bundle extra stored under "data"; getItemToBundle(activity, key) builds on
		// this.
		return activity.getIntent().getBundleExtra("data");
	}

	/**
	 * 取出它跳转来带的对象
	 * @param activity
	 * @param limit
	 * @return
	 */
	public Bundle getItemGetBundle(Activity activity,String limit){

		// Same as above, but the bundle's extra name is given by limit.
		return activity.getIntent().getBundleExtra(limit);
	}
	public Serializable getItemToBundle(Activity activity,String key){
		// Looks up key inside the "data" bundle; when the intent carries no such bundle the result
		// is null.
		Bundle bundle = getItemGetBundle(activity);
		if(bundle != null)
		return  bundle.getSerializable(key);
		return null;
	}
	public Serializable getItemToBundle(Activity activity,String limit,String key){
		// Same lookup, but inside the bundle named by limit.
		Bundle bundle = getItemGetBundle(activity,limit);
		if(bundle != null)
			return  bundle.getSerializable(key);
		return null;
	}
	/***
	 * 获取当前的Activity
	 * @return
	 */
	public  static Activity getCurrentActivity(){
		// ActivityCollector.m_ListActivity keeps activities in push order, so the last element is
		// the top one; an empty list gives null.
		Activity activity = null;
		if(ActivityCollector.m_ListActivity.size()==0){
			return  activity;
		}
		activity = ActivityCollector.m_ListActivity.get(ActivityCollector.m_ListActivity.size() - 1);
		return activity;
	}

	/**获取当前的前面一个Activity**/
	public  static Activity getCurrentPreviousActivity(){
		Activity activity = null;
		// With fewer than two activities this falls back to the top one, so one activity returns
		// itself and none returns null.
		if(ActivityCollector.m_ListActivity.size() < 2){
			return  getCurrentActivity();
		}
		activity = ActivityCollector.m_ListActivity.get(ActivityCollector.m_ListActivity.size() - 2);
		return activity;
	}

	public static void popToActivity(Class<? extends Activity> cls) {
		// Finishes activities from the top until the top's local class name is a substring of
		// cls's full name. Each popped activity must be an AppCompatActivity or the cast throws.
		// If cls is not in the stack, nothing happens.
		if(ActivityCollector.isActivityInStack(cls.getName())){
			Activity activity = null;
			// The loop only ends through the return or break, because getCurrentActivity is read
			// again on every pass.
			do{
				activity = getCurrentActivity();
				if (activity == null ){
					return;
				}else if(cls.getName().contains(activity.getLocalClassName()))
					break;
				ActivityCollector.RemoveActivity((AppCompatActivity)activity);
				activity.finish();
			}while (activity != null);
		}
	}
	/**
	 * Instance twin of popToActivity with the same stop rule and the same cast requirement.
	 */
	public void popToActivitys(Class<? extends Activity> cls) {
		if(ActivityCollector.isActivityInStack(cls.getName())){
			Activity activity = null;
			do{
				activity = getCurrentActivity();
				if (activity == null ){
					return;
				}else if(cls.getName().contains(activity.getLocalClassName()))
					break;
				ActivityCollector.RemoveActivity((AppCompatActivity)activity);
				activity.finish();
			}while (activity != null);
		}
	}

	public void setChildViewEnabled(ViewGroup viewGroup,boolean enabled)
	{
		// Depth-first: each child is set, and nested groups are visited recursively, so every
		// descendant ends in the same state while viewGroup itself is left unchanged.
		for (int i = 0;i<viewGroup.getChildCount();i++)
		{
			View vi = viewGroup.getChildAt(i);
			vi.setEnabled(enabled);
			if (vi instanceof ViewGroup)
			{
				setChildViewEnabled((ViewGroup) vi, enabled);
			}
		}
	}

	/**
	 * 根据条件来获取点或者线的信息
	 * @param fragment
	 * @param major
	 * @param minor
	 * @param exp
	 */
	public void queryByExp(CxFragment fragment, String major, String minor, String exp) {
		// The fixed service id picks the URL from CxApplication's service config. The id, URL and
		// query string then travel together in FragmentHttpReqParam to FragmentTask.
		String fraServiceId = "10200002";
		String serviceUrl = CxApplication.getServiceCfg().getServiceUrl(fraServiceId);
		// Values are joined as is. For example, major "2", minor "7", exp "id=5" give
		// "_major=2&_minor=7&_exp=id=5".
		String param = "_major=" + major + "&_minor=" + minor + "&_exp=" + exp;
		FragmentHttpReqParam argsFra = new FragmentHttpReqParam(fragment, fraServiceId, serviceUrl, param);
		new FragmentTask().execute(argsFra);
	}

	/**
	 * 根据条件来获取点或者线的信息 回调的service不同
	 * @param fragment
	 * @param major
	 * @param minor
	 * @param exp
	 */
	public void queryByExp(CxFragment fragment, String major, String minor, String exp,String fraServiceId) {
		// Like the overload above, but the caller chooses the service id, and so the URL and the
		// id sent with the request.
		String serviceUrl = CxApplication.getServiceCfg().getServiceUrl(fraServiceId);
		String param = "_major=" + major + "&_minor=" + minor + "&_exp=" + exp;
		FragmentHttpReqParam argsFra = new FragmentHttpReqParam(fragment, fraServiceId, serviceUrl, param);
		new FragmentTask().execute(argsFra);
	}

    public  void queryByExp(ActivityBase activity,String major,String minor,String exp){
		// Activity version: the same service id and query string, sent through
		// ActivityHttpReqParam and ActivityTask.
		String activityServiceId = "10200002";
		String serviceUrl = CxApplication.getServiceCfg().getServiceUrl(activityServiceId);
		String param = "_major=" + major + "&_minor=" + minor + "&_exp=" + exp;
		ActivityHttpReqParam activityParams = new ActivityHttpReqParam(activity, activityServiceId, serviceUrl, param);
		new ActivityTask().execute(activityParams);
	}

	/**
	 * 按照条件来获取图形信息
	 * @param fragment
	 * @param major
	 * @param minor
	 * @param exp
	 */
	public void getGraphsByExp(CxFragment fragment,String major,String minor,String exp){
		// Unlike queryByExp, the expression key here is "exp" with no leading underscore, and the
		// service id differs.
		String fraServiceId = "10200018";
		String serviceUrl = CxApplication.getServiceCfg().getServiceUrl(fraServiceId);
		String param = "_major=" + major + "&_minor=" + minor + "&exp=" + exp;
		FragmentHttpReqParam argsFra = new FragmentHttpReqParam(fragment, fraServiceId, serviceUrl, param);
		new FragmentTask().execute(argsFra);
	}

	/**
	 * 把接口获取的信息转换为相应的经纬度
	 * @param coors
	 * @return
	 * @throws Exception
	 */
	public List<List<LatLng>> coorsGD(String coors) throws Exception
	{
		// Expects a JSON array of lines, each an array of [first, second] pairs. The first number
		// becomes latitude and the second longitude. For example, "[[[30.5,114.3],[30.6,114.4]]]"
		// gives one list of two LatLng. Malformed text throws JSONException to the caller.
		List<List<LatLng>> lstLatLngs = new ArrayList<List<LatLng>>();
		JSONArray jsonArray = new JSONArray(coors);
		int jsonArrayLength = jsonArray.length();
		for (int i = 0;i<jsonArrayLength;i++)
		{
			List<LatLng> m_lstLatLng = new ArrayList<LatLng>();
			JSONArray jsonArray1 = jsonArray.getJSONArray(i);
			for (int t = 0;t<jsonArray1.length();t++)
			{
				JSONArray jsonArray2 = jsonArray1.getJSONArray(t);
				LatLng latLng = new LatLng(jsonArray2.getDouble(0), jsonArray2.getDouble(1));
				m_lstLatLng.add(latLng);
			}
			lstLatLngs.add(m_lstLatLng);
		}
		return lstLatLngs;
	}

	/**
	 * 创建官方图层
	 * @param amapMainFragmentActivity
	 */
	public void createCommonOverLayer(BaseGDMapActivity amapMainFragmentActivity){
		// Adds seven image overlays from hard-coded points, each list passed to createGroupOverLay
		// with its own mipmap, and then adds the building overlays. The fragment version,
		// createOverLayer, uses two different points for the third group and adds no buildings.
		List<LatLng> latlngs1 = new ArrayList<LatLng>();
		latlngs1.add(new LatLng(30.57676,114.37674));
		latlngs1.add(new LatLng(30.581425,114.390901));
		latlngs1.add(new LatLng(30.559738,114.40727));
		latlngs1.add(new LatLng(30.553722,114.40715));
		amapMainFragmentActivity.createGroupOverLay(latlngs1,R.mipmap.dh_roude_hz);
		List<LatLng> latlngs2 = new ArrayList<LatLng>();
		latlngs2.add(new LatLng(30.53448,114.377493));
		latlngs2.add(new LatLng(30.530012,114.431771));
		latlngs2.add(new LatLng(30.55363,114.407137));
		latlngs2.add(new LatLng(30.518366,114.429682));
		amapMainFragmentActivity.createGroupOverLay(latlngs2,R.mipmap.dh_roude_hs);
		List<LatLng> latlngs3 = new ArrayList<LatLng>();
		latlngs3.add(new LatLng(30.559756,114.407129));
		latlngs3.add(new LatLng(30.523913,114.467447));
		latlngs3.add(new LatLng(30.578591,114.412542));
		latlngs3.add(new LatLng(30.523913,114.467447));
		amapMainFragmentActivity.createGroupOverLay(latlngs3,R.mipmap.dh_roude_jy1);
		List<LatLng> latlngs4 = new ArrayList<LatLng>();
		latlngs4.add(new LatLng(30.554352,114.41173));
		latlngs4.add(new LatLng(30.547732,114.423317));
		latlngs4.add(new LatLng(30.552467,114.406988));
		latlngs4.add(new LatLng(30.549645,114.431316));
		amapMainFragmentActivity.createGroupOverLay(latlngs4,R.mipmap.dh_roude_ms);
		List<LatLng> latlngs5 = new ArrayList<LatLng>();
		latlngs5.add(new LatLng(30.518407,114.429828));
		latlngs5.add(new LatLng(30.530318,114.432527));
		latlngs5.add(new LatLng(30.506228,114.435295));
		latlngs5.add(new LatLng(30.520831,114.468851));
		amapMainFragmentActivity.createGroupOverLay(latlngs5,R.mipmap.dh_roude_sld);
		List<LatLng> latlngs6 = new ArrayList<LatLng>();
		latlngs6.add(new LatLng(30.59945,114.427684));
		latlngs6.add(new LatLng(30.5743,114.390747));
		amapMainFragmentActivity.createGroupOverLay(latlngs6, R.mipmap.dh_roude_hzd);
		List<LatLng> latlngs7 = new ArrayList<LatLng>();
		latlngs7.add(new LatLng(30.559172,114.361225));
		latlngs7.add(new LatLng(30.577031,114.376807));
		latlngs7.add(new LatLng(30.559064,114.366217));
		amapMainFragmentActivity.createGroupOverLay(latlngs7,R.mipmap.dh_roude_hcd);
		// Building overlays come from AMapMainFragment.m_listOption, so they are added only once
		// that set exists.
		createBuildOverLayer(amapMainFragmentActivity);
	}
	/**
	 * 解析出路线和地图参数
	 * @param listener
	 * @param result
	 * @param mapara
	 * @param boat
	 */
	public void pareWithShowElMainRoad(final GDMapListener listener, final String result, final String mapara,final boolean boat)
	{
		// Parsing and drawing run on a new thread, so the caller returns at once. The static lists
		// are replaced before drawing, and the boat flag picks dotted boat lines over plain roads.
		// Any exception, including a parse failure, is only printed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					m_maparaList = FastJsonUtils.toList(mapara, Mapara.class);
					m_elMainRoads = FastJsonUtils.toList(result, ElMainRoad.class);
					if (boat){
						showElMainRoadBoat(listener);
					}else {
					showElMainRoad(listener);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void pareWithShowElMainLables(final GDMapListener listener, final String result)
	{
		// Parses the label JSON into m_lablesList on a worker thread and then builds the text
		// options; failures are printed, not rethrown.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					m_lablesList = FastJsonUtils.toList(result, Lables.class);
					showElMainLables(listener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
    public HashMap showElMainRoad(GDMapListener listener){
		// The returned map is always empty; the drawn polylines are reachable only through the
		// list field.
		HashMap map = new HashMap();
		try
		{
			// Previous polylines are removed first, even when the new road list is empty, so an
			// empty result clears the map.
			if (list.size() > 0)
			{
				for (int i = 0; i<list.size();i++){
					list.get(i).remove();
				}
			}
			list.clear();
			if (!ValueUtil.isListEmpty(m_elMainRoads))
			{
				for (int i =0;i<m_elMainRoads.size();i++)
				{
					ElMainRoad eleMainRoad = m_elMainRoads.get(i);
					List<LatLng> latlngs = eleMainRoad.getList();
					PolylineOptions mPolylineOptions = new PolylineOptions();
					mPolylineOptions.width(GDMapConstant.DEFAULT_MAP_LINE_WIDTH);
					// Color.parseColor throws on a bad color string; the catch below then stops
					// the loop, and roads drawn before it stay on the map.
					mPolylineOptions.color(Color.parseColor(eleMainRoad.getColor()));
						for (LatLng latLng : latlngs){
							// Entries whose map value equals GDMapConstant.BOAT_LINE contribute no
							// points, so their polyline is created with an empty point list.
							if (m_elMainRoads.get(i).getMap() != GDMapConstant.BOAT_LINE)
						    mPolylineOptions.add(latLng);
					}
					list.add(listener.createPolyline(mPolylineOptions));
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return map;
	}
	public HashMap showElMainRoadBoat(GDMapListener listener)
	{
		// The returned map is always empty, as in showElMainRoad.
		HashMap map = new HashMap();
		try
		{
			// Unlike showElMainRoad, old polylines are removed only when new roads exist, so an
			// empty result leaves the previous lines drawn.
			if (!ValueUtil.isListEmpty(m_elMainRoads))
			{
				if (list.size() > 0)
				{
					for (int i = 0; i<list.size();i++){
						list.get(i).remove();
					}
				}
				list.clear();
				for (int i =0;i<m_elMainRoads.size();i++)
				{
					ElMainRoad eleMainRoad = m_elMainRoads.get(i);
					List<LatLng> latlngs = eleMainRoad.getList();
					PolylineOptions mPolylineOptions = new PolylineOptions();
					mPolylineOptions.width(GDMapConstant.DEFAULT_MAP_LINE_WIDTH);
					mPolylineOptions.color(Color.parseColor(eleMainRoad.getColor()));
					// Boat lines are drawn dotted here, while other roads are solid; all entries
					// get their points.
					if (m_elMainRoads.get(i).getMap()== GDMapConstant.BOAT_LINE) {
						mPolylineOptions.setDottedLine(true);
					}
					for (LatLng latLng : latlngs){
						mPolylineOptions.add(latLng);
					}
					list.add(listener.createPolyline(mPolylineOptions));
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return map;
	}
	public void showElMainLables(GDMapListener listener)
	{
		// Text options are gathered in a local list that is dropped on return, so the labels live
		// only on the map.
		List markers = new ArrayList();
		if (!ValueUtil.isListEmpty(m_lablesList))
		{
			for (int i =0;i<m_lablesList.size();i++)
			{
				Lables lables = m_lablesList.get(i);
				// Labels with an empty id are skipped, even if they have coordinates and a note.
				if (!ValueUtil.isEmpty(lables.getId()))
				{
					markers.add(listener.createDefaultTextOptionInMap(new LatLng(lables.getLatitude(),lables.getLongitude()),lables.getNote()));
				}
			}
		}
	}

	private void createDefaultPolyLine(GDMapListener listener,PolylineOptions mPolylineOptions)
	{
		PolylineOptions defPolylineOptions = new PolylineOptions();
		defPolylineOptions.width(GDMapConstant.DEFAULT_MAP_LINE_WIDTH + 5);
		defPolylineOptions.color(Color.parseColor("#ffffff"));
		defPolylineOptions.addAll(mPolylineOptions.getPoints());
		listener.createPolyline(defPolylineOptions);
	}

	/**
	 * Spot and food points from the last queryAttGraByWinWithFiter call; setMessage reads
	 * listSpot.
	 */
	public static List<CXPntAtt> m_listShop;
	public static  List<CXPntAtt> listSpot;
	/**
	 * 获取点或者线的信息
	 * @param fragment
	 * @param result
	 */
	public void queryAttGraByWinWithFiter(final BaseGDMapFragment fragment, final String result,final Button button){

		// On a worker thread, parses the points and sorts them by minor into fourteen category
		// lists. Each point gets its icon, and the button tag for its category is set to that
		// list. A category with no points leaves its tag unchanged, so it keeps an earlier list or
		// stays null. Afterwards the main fragment is told, on the UI thread, which category to
		// show.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<CXPntAtt> list = FastJsonUtils.toList(result,CXPntAtt.class);
					List<CXPntAtt> list1 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list2 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list3 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list4 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list5 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list6 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list7 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list8 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list9 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list10 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list11 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list12 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list13 = new ArrayList<CXPntAtt>();
					List<CXPntAtt> list14 = new ArrayList<CXPntAtt>();
					int size = list.size();
					for (int i = 0;i<size;i++){
						if (i == 199){
							temp = i;
						}
						CXPntAtt att = list.get(i);
						// Spot entries also get their collection flag from SPUtils, keyed by the
						// id as a string; -1 is the default when none is stored.
						if (att.getMinor() == ConstDef.MINOR_PNT_VIEWSPOT_INT){
							listSpot = list1;
							list1.add(att);
							att.setSrc(R.mipmap.poi_guide);
							Integer integrals = (Integer) SPUtils.get(fragment.getActivity(),""+att.getId(),-1);
							att.setIsCollection(integrals);
							// The tag holds the live list, so setting it again for each point is
							// harmless and later additions show through it.
							button.setTag(R.id.spot, list1);
						}
						else if (att.getMinor() == Integer.parseInt("4")){
							list2.add(att);
							att.setSrc(R.mipmap.poi_park);
							button.setTag(R.id.park, list2);
						}
						else if (att.getMinor() == Integer.parseInt("5")){
							list3.add(att);
							att.setSrc(R.mipmap.poi_dak);
							button.setTag(R.id.dak, list3);
						}
						else if (att.getMinor() == Integer.parseInt("3")){
							// Food points choose their icon by map value: 303 gives coffee, 302
							// gives fast food, and any other value the general food icon.
							m_listShop = list4;
							list4.add(att);
							if (att.getMap() == 303){
								att.setSrc(R.mipmap.poi_coffee);
							}else if (att.getMap() == 302){
								att.setSrc(R.mipmap.poi_fastfood);
							}else {
								att.setSrc(R.mipmap.poi_food);
							}
							button.setTag(R.id.food, list4);
						}
						else if (att.getMinor() == Integer.parseInt("9")){
							list5.add(att);
							att.setSrc(R.mipmap.poi_shop);
							button.setTag(R.id.shop, list5);
						}
						else if (att.getMinor() == Integer.parseInt("2")){
							list6.add(att);
							att.setSrc(R.mipmap.poi_toilet);
							button.setTag(R.id.toilet, list6);
						}
						else if (att.getMinor() == Integer.parseInt("12")){
							list7.add(att);
							att.setSrc(R.mipmap.poi_hotel);
							button.setTag(R.id.hotel, list7);
						}
						else if (att.getMinor() == Integer.parseInt("11")){
							list8.add(att);
							att.setSrc(R.mipmap.poi_bicycle);
							button.setTag(R.id.bicyle, list8);
						}
						else if (att.getMinor() == Integer.parseInt("10")){
							list9.add(att);
							att.setSrc(R.mipmap.poi_electromobile);
							button.setTag(R.id.power, list9);
						}
						else if (att.getMinor() == Integer.parseInt("30")){
							list10.add(att);
							att.setSrc(R.mipmap.poi_police);
							button.setTag(R.id.police, list10);
						}
						else if (att.getMinor() == Integer.parseInt("8")){
							list11.add(att);
							att.setSrc(R.mipmap.poi_wharf);
							button.setTag(R.id.ship, list11);
						}
						else if (att.getMinor() == Integer.parseInt("16")){
							list12.add(att);
							att.setSrc(R.mipmap.poi_rail);
							button.setTag(R.id.rail, list12);
						}
						else if (att.getMinor() == Integer.parseInt("15")){
							list13.add(att);
							att.setSrc(R.mipmap.poi_bas);
							button.setTag(R.id.publicbus, list13);
						}
						else if (att.getMinor() == Integer.parseInt("6")){
							// Minor 6 reuses the wharf icon, as minor 8 does.
							list14.add(att);
							att.setSrc(R.mipmap.poi_wharf);
							button.setTag(R.id.vc, list14);
						}
						// Only entries with prj "1" get a building image overlay. The box is 15
						// wide and 10 high, scaled by 19.109257068634033 in Mercator units:
						// half-width 15*0.5*19.109 ≈ 143.3 and half-height 10*0.5*19.109 ≈ 95.5
						// around the point. A point without prj gets none.
						if ("1".equals(att.getPrj())){
							List pointList = getBuildPointList(
									att, 10, 15, 19.109257068634033);
							fragment.createGroupOverLay(pointList,
									att.getBuildImg());
						}
					}
					// Only an AMapMainFragment gets the follow-up. Its type "batteryCar" brings
					// the electromobile category to the top; every other type brings view spots to
					// the top. Both run through runOnUiThread.
					if (fragment instanceof AMapMainFragment){
						if ("batteryCar".equals(((AMapMainFragment) fragment).type)){
							fragment.getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									((AMapMainFragment) fragment).onTopElectromobile();
								}
							});
						}
						else {
							fragment.getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									((AMapMainFragment) fragment).onTopViewspot();
								}
							});
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					temp = temp;
				}
			}
		}).start();

	}

	/**
	 * 界面复核
	 * @param entityNo
	 * @param button
	 * @return
	 */
	public List<CXPntAtt> queryAtt(EntityNo entityNo,Button button){
		// Copies the list tagged for the entity's minor, narrows it to the entity's id through
		// getPnt, and sets the category icon on the one point left. A minor with no branch returns
		// an empty list. For example, minor 4 and id 9 with park tag [id 3, id 9] return [id 9]
		// with the park icon.
		List<CXPntAtt> list = new ArrayList<CXPntAtt>();
		if (entityNo.getMinor() == Integer.parseInt("7")){
			list.addAll((List)button.getTag(R.id.spot));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_guide);
		}
		else if (entityNo.getMinor() == Integer.parseInt("4")){
			list.addAll((List)button.getTag(R.id.park));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_park);
		}
		else if (entityNo.getMinor() == Integer.parseInt("5")){
			list.addAll((List)button.getTag(R.id.dak));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_dak);
		}
		else if (entityNo.getMinor() == Integer.parseInt("3")){
			list.addAll((List)button.getTag(R.id.food));
			// getPnt returns null when the id is missing, and the list is then empty.
			CXPntAtt att = getPnt(list, entityNo.getId());
			// With a match the list holds just att, so list.get(0) is att and its map value picks
			// the icon as in the loader: 303 coffee, 302 fast food, otherwise food.
			if (att != null)
				if (att.getMap() == 303){
					list.get(0).setSrc(R.mipmap.poi_coffee);
				}else if (att.getMap() == 302){
					list.get(0).setSrc(R.mipmap.poi_fastfood);
				}else {
					list.get(0).setSrc(R.mipmap.poi_food);
				}
		}
		else if (entityNo.getMinor() == Integer.parseInt("9")){
			list.addAll((List)button.getTag(R.id.shop));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_shop);
		}
		else if (entityNo.getMinor() == Integer.parseInt("2")){
			list.addAll((List)button.getTag(R.id.toilet));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_toilet);
		}
		else if (entityNo.getMinor() == Integer.parseInt("12")){
			list.addAll((List)button.getTag(R.id.hotel));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_hotel);
		}
		else if (entityNo.getMinor() == Integer.parseInt("16")){
			list.addAll((List)button.getTag(R.id.rail));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_rail);
		}
		else if (entityNo.getMinor() == Integer.parseInt("15")){
			list.addAll((List)button.getTag(R.id.publicbus));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_bas);
		}
		else if (entityNo.getMinor() == Integer.parseInt("6")){
			list.addAll((List)button.getTag(R.id.vc));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_wharf);
		}
		else if (entityNo.getMinor() == Integer.parseInt("10")){
			list.addAll((List)button.getTag(R.id.power));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_electromobile);
		}
		else if (entityNo.getMinor() == Integer.parseInt("11")){
			list.addAll((List)button.getTag(R.id.bicyle));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_bicycle);
		}
		else if (entityNo.getMinor() == Integer.parseInt("8")){
			list.addAll((List)button.getTag(R.id.ship));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_wharf);
		}
		else if (entityNo.getMinor() == Integer.parseInt("30")){
			list.addAll((List)button.getTag(R.id.police));
			if (getPnt(list,entityNo.getId()) != null)
				list.get(0).setSrc(R.mipmap.poi_police);
		}
		return list;
	}

	/**
	 * 通过ID获取点的对象
	 * @param list
	 * @param id
	 * @return
	 */
	public CXPntAtt getPnt(List<CXPntAtt> list,int id){
		// Works in place. On a match the list is cut down to that one point, which is also
		// returned. For example, [A(id 3), B(id 5)] with id 5 becomes [B] and returns B. A null or
		// empty list returns null untouched.
		if (!ValueUtil.isListEmpty(list)){
			int size = list.size();
			for (int i = 0;i<size;i++){
				CXPntAtt att = list.get(i);
				if (id == att.getId()){
					list.clear();
					list.add(att);
					return att;
				}
			}
			// No point has this id: the list is emptied, so the caller falls back to its own point.
			list.clear();
		}else {
			return null;
		}
		return null;
	}

	/**
	 * 搜索框界面恢复
	 * @param fragment
	 * @param type
	 * @param right
	 */
	public void resertType(AMapMainFragment fragment, LocationType type, HorizontalScrollView right){
		// Brings the category for type to the top and scrolls the strip. View spot, bicycle,
		// electromobile, wharf, park, dak and visitor center scroll fully left; food, shop,
		// toilet, hotel, police, rail and public scroll fully right. Any other type does nothing.
		if (type == LocationType.POI_VIEWSPOT){
			fragment.onTopViewspot();
			right.fullScroll(ScrollView.FOCUS_LEFT);
		}else if (type == LocationType.POI_BICYCLE){
			fragment.onTopBicycle();
			right.fullScroll(ScrollView.FOCUS_LEFT);
		}else if (type == LocationType.POI_ELECTROMOBILE){
			fragment.onTopElectromobile();
			right.fullScroll(ScrollView.FOCUS_LEFT);
		}
		else if (type == LocationType.POI_WHARF){
			fragment.onTopWharf();
			right.fullScroll(ScrollView.FOCUS_LEFT);
		}
		else if (type == LocationType.POI_PARK){
			fragment.onTopPark();
			right.fullScroll(ScrollView.FOCUS_LEFT);
		}
		else if (type == LocationType.POI_DAK){
			fragment.onTopDak();
			right.fullScroll(ScrollView.FOCUS_LEFT);
		}
		else if (type == LocationType.POI_FOOD){
			fragment.onTopFood();
			right.fullScroll(ScrollView.FOCUS_RIGHT);
		}
		else if (type == LocationType.POI_SHOP){
			fragment.onTopShop();
			right.fullScroll(ScrollView.FOCUS_RIGHT);
		}
		else if (type == LocationType.POI_TOILET){
			fragment.onTopToilet();
			right.fullScroll(ScrollView.FOCUS_RIGHT);
		}
		else if (type == LocationType.POI_HOTEL){
			fragment.onTopHotel();
			right.fullScroll(ScrollView.FOCUS_RIGHT);
		}else if (type == LocationType.POLICE){
			fragment.onTopPolice();
			right.fullScroll(ScrollView.FOCUS_RIGHT);
		}else if (type == LocationType.RAIL){
			fragment.onTopRail();
			right.fullScroll(ScrollView.FOCUS_RIGHT);
		}else if (type == LocationType.PUBLIC){
			fragment.onTopPublic();
			right.fullScroll(ScrollView.FOCUS_RIGHT);
		}else if (type == LocationType.POI_VISITORCENTER){
			fragment.onTopVC();
			right.fullScroll(ScrollView.FOCUS_LEFT);
		}
	}

	/**
	 * 搜索框恢复
	 * @param fragment
	 * @param entityNo
	 * @param button
	 * @param point3D
	 * @param name
     */
	public void createMarker(AMapMainFragment fragment, EntityNo entityNo, Button button, Point3D point3D, String name){
		// Prefers the matching point from the button tags. Without one it builds a new point from
		// name and point3D, with Y as latitude and X as longitude and minor 30. Either way, the
		// point is put first in the marker manager, the history markers are refreshed and the
		// detail window opens.
		UpdateMarkerManager markerManager = fragment
				.getMarkerManager();
		List<CXPntAtt> pntAtt = queryAtt(
				entityNo,button);
		if (!ValueUtil.isListEmpty(pntAtt)) {
			markerManager.addFirstItem(pntAtt);
			markerManager.updateHistoryMarkers();
			fragment.showViewSpotWindow(pntAtt.get(0));
		} else {
			CXPntAtt att = new CXPntAtt();
			att.setNote(name);
			att.setLatitude(point3D.getY());
			att.setLongitude(point3D.getX());
			att.setMinor(Integer.parseInt(""+30));
			att.setId(entityNo.getId());
			markerManager.addFirstItem(att);
			markerManager.updateHistoryMarkers();
			fragment.showViewSpotWindow(att);
		}
		// Runs after both branches, so the manager never clears back to its default after a
		// restore.
		markerManager.setClearDefault(false);
	}

	/**
	 * 创建路线图层
	 * @param amapMainFragmentActivity
	 */
	public void createOverLayer(BaseGDMapFragment amapMainFragmentActivity){
		// Same overlay groups as createCommonOverLayer for a fragment, except the third group has
		// two points and no building overlays are added.
		List<LatLng> latlngs1 = new ArrayList<LatLng>();
		latlngs1.add(new LatLng(30.57676,114.37674));
		latlngs1.add(new LatLng(30.581425,114.390901));
		latlngs1.add(new LatLng(30.559738,114.40727));
		latlngs1.add(new LatLng(30.553722,114.40715));
		amapMainFragmentActivity.createGroupOverLay(latlngs1,R.mipmap.dh_roude_hz);
		List<LatLng> latlngs2 = new ArrayList<LatLng>();
		latlngs2.add(new LatLng(30.53448,114.377493));
		latlngs2.add(new LatLng(30.530012,114.431771));
		latlngs2.add(new LatLng(30.55363,114.407137));
		latlngs2.add(new LatLng(30.518366,114.429682));
		amapMainFragmentActivity.createGroupOverLay(latlngs2,R.mipmap.dh_roude_hs);
		List<LatLng> latlngs3 = new ArrayList<LatLng>();
		latlngs3.add(new LatLng(30.578591,114.467447));
		latlngs3.add(new LatLng(30.523913,114.407129));
		amapMainFragmentActivity.createGroupOverLay(latlngs3,R.mipmap.dh_roude_jy1);
		List<LatLng> latlngs4 = new ArrayList<LatLng>();
		latlngs4.add(new LatLng(30.554352,114.41173));
		latlngs4.add(new LatLng(30.547732,114.423317));
		latlngs4.add(new LatLng(30.552467,114.406988));
		latlngs4.add(new LatLng(30.549645,114.431316));
		amapMainFragmentActivity.createGroupOverLay(latlngs4,R.mipmap.dh_roude_ms);
		List<LatLng> latlngs5 = new ArrayList<LatLng>();
		latlngs5.add(new LatLng(30.518407,114.429828));
		latlngs5.add(new LatLng(30.530318,114.432527));
		latlngs5.add(new LatLng(30.506228,114.435295));
		latlngs5.add(new LatLng(30.520831,114.468851));
		amapMainFragmentActivity.createGroupOverLay(latlngs5,R.mipmap.dh_roude_sld);
		List<LatLng> latlngs6 = new ArrayList<LatLng>();
		latlngs6.add(new LatLng(30.59945,114.427684));
		latlngs6.add(new LatLng(30.5743,114.390747));
		amapMainFragmentActivity.createGroupOverLay(latlngs6,R.mipmap.dh_roude_hzd);
		List<LatLng> latlngs7 = new ArrayList<LatLng>();
		latlngs7.add(new LatLng(30.559172,114.361225));
		latlngs7.add(new LatLng(30.577031,114.376807));
		latlngs7.add(new LatLng(30.559064,114.366217));
		amapMainFragmentActivity.createGroupOverLay(latlngs7,R.mipmap.dh_roude_hcd);
	}

	/**
	 * 添加建筑图层
	 * @param amapMainFragmentActivity
	 */
	public void createBuildOverLayer(BaseGDMapActivity amapMainFragmentActivity){
		// Adds every GroundOverlayOptions in the shared static set; the HashSet gives no fixed
		// order, and a null set adds nothing.
		HashSet<GroundOverlayOptions> listOption = AMapMainFragment.m_listOption;
        if (listOption != null){
		Iterator<GroundOverlayOptions> iterator = listOption.iterator();
		while (iterator.hasNext()){
			GroundOverlayOptions options = iterator.next();
			amapMainFragmentActivity.createGroupOverLay(options);
		}
        }
	}

	/**
	 * 添加建筑图层
	 * @param amapMainFragmentActivity
	 */
	public void createBuildOverLayer(BaseGDMapFragment amapMainFragmentActivity){
		// Fragment version of the same loop over AMapMainFragment.m_listOption.
		HashSet<GroundOverlayOptions> listOption = AMapMainFragment.m_listOption;
		if (listOption != null){
			Iterator<GroundOverlayOptions> iterator = listOption.iterator();
			while (iterator.hasNext()){
				GroundOverlayOptions options = iterator.next();
				amapMainFragmentActivity.createGroupOverLay(options);
			}
		}
	}

	/**
	 * 添加路线
	 * @param fragment
	 */
	public void createLine(AMapMainFragment fragment) {
		// Wraps a fixed ten-point path in a WalkStep so the fragment can draw it with the same
		// code it uses for walking routes.
		WalkStep walkStep = new WalkStep();
		List<LatLonPoint> list = new ArrayList<LatLonPoint>();
		list.add(new LatLonPoint(30.580728,114.384500));
		list.add(new LatLonPoint(30.581264,114.390916));
		list.add(new LatLonPoint(30.577310,114.393555));
		list.add(new LatLonPoint(30.572987,114.392375));
		list.add(new LatLonPoint(30.569366,114.391967));
		list.add(new LatLonPoint(30.564969,114.400529));
		list.add(new LatLonPoint(30.562586,114.399778));
		list.add(new LatLonPoint(30.560442,114.402031));
		list.add(new LatLonPoint(30.559740,114.407009));
		list.add(new LatLonPoint(30.553873,114.407123));
		walkStep.setPolyline(list);
		fragment.createLineInMap(walkStep);
	}

	/**
	 * 获取当前点附近的停车场信息
	 * @param activity
	 * @param cxPntAtt
     */
	public void queryNetParking(ActivityBase activity,CXPntAtt cxPntAtt){
		// Sends the point as "start=longitude,latitude&pntType=4", longitude first. For example,
		// lon 114.38 and lat 30.58 give "start=114.38,30.58&pntType=4".
		String serviceId = "12000008";
		String serviceUrl = CxApplication.getServiceCfg().getServiceUrl(
				serviceId);
		StringBuffer buffer = new StringBuffer();
		buffer.append("start");
		buffer.append("=");
		buffer.append(cxPntAtt.getLongitude());
		buffer.append(",");
		buffer.append(cxPntAtt.getLatitude());
		buffer.append("&");
		buffer.append("pntType");
		buffer.append("=");
		buffer.append("4");
		ActivityHttpReqParam argsFra = new ActivityHttpReqParam(activity, serviceId, serviceUrl,
				buffer.toString());
		new ActivityTask().execute(argsFra);

	}
	/**默认图片的内存计算**/
	public Bitmap decodeFile(Resources resources,int src) {
		BitmapFactory.Options bm = new BitmapFactory.Options();
		bm.inSampleSize = 4;
		bm.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(resources, src);
	}

	public void queryAttDistance(String data,String major,Button button){
		try {
			// Both lists come from the button tags set by queryAttGraByWinWithFiter, so that
			// loader must have run with bicycle and electromobile points; otherwise size() throws
			// and the catch prints it.
			List<CXPntAtt> list = (List<CXPntAtt>) button.getTag(R.id.bicyle);
			List<CXPntAtt> list1 = (List<CXPntAtt>) button.getTag(R.id.power);
			int size1 = list1.size();
		int size = list.size();
		List<Distent> list2 = FastJsonUtils.toList(data, Distent.class);
		int size2 = list2.size();
		CXPntAtt att = null;
		Distent distent = null;
			// Distances are paired with points by position: the i-th distance goes to the i-th
			// bicycle point for major "11" or to the i-th electromobile point for major "10". The
			// server must return them in the same order as the tagged list.
			for (int i = 0;i<size2;i++){
				distent = list2.get(i);
				if (major.equals("11")&&i < size){
					att = list.get(i);
				}else if (major.equals("10")&&i<size1){
					att = list1.get(i);
				}
				att.setDistance(distent.getDistance());
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 通过搜索周边生成搜索CXPntAtt
	 * @param data
	 */
	public List transformaPoiItem(ArrayList<PoiItem> data){
		// Each search result becomes a CXPntAtt with the food icon. The title serves as both name
		// and note, and the original PoiItem is kept as the tag.
		List<CXPntAtt> cxPntAtts = new ArrayList<CXPntAtt>();
		CXPntAtt att = null;
		int size = data.size();
		for (int i = 0;i<size;i++){
			PoiItem item = data.get(i);
			att = new CXPntAtt();
			att.setLatitude(item.getLatLonPoint().getLatitude());
			att.setLongitude(item.getLatLonPoint().getLongitude());
			att.setNameAround(item.getTitle());
			att.setNote(item.getTitle());
			att.setSrc(R.mipmap.poi_food);
			// The address text is the snippet followed directly by the distance number.
			att.setAddressAround(item.getSnippet() + item.getDistance());
			att.setTag(item);
			cxPntAtts.add(att);
		}
		return cxPntAtts;
	}
	/**
	 * 通过搜索周边生成搜索CXPntAtt
	 * @param data
	 */
	public List transformaPoiSearchItem(ArrayList<PoiItem> data){
		// Like transformaPoiItem, but with the guide icon, the phone number and type "32" set on
		// each point.
		List<CXPntAtt> cxPntAtts = new ArrayList<CXPntAtt>();
		CXPntAtt att = null;
		int size = data.size();
		for (int i = 0;i<size;i++){
			PoiItem item = data.get(i);
			att = new CXPntAtt();
			att.setLatitude(item.getLatLonPoint().getLatitude());
			att.setLongitude(item.getLatLonPoint().getLongitude());
			att.setNameAround(item.getTitle());
			att.setNote(item.getTitle());
			att.setSrc(R.mipmap.poi_guide);
			att.setAddressAround(item.getSnippet() + item.getDistance());
			att.setTag(item);
			att.setTel(item.getTel());
			att.setType("32");
			cxPntAtts.add(att);
		}
		return cxPntAtts;
	}

	/**
	 * 计算高德地图楼栋图层左下角的像素取样纬度
	 * @param center
	 * @param width
	 * @param scale
     * @return
     */
	public double getLeftAddress(double center,double width,double scale){
		// Returns center minus half the span times scale. For example, center 100, width 10 and
		// scale 2 give 90. It is used for both x and y.
		return center-width*0.5*scale;
	}

	/**
	 * 计算高德地图楼栋图层右上角的像素取样纬度
	 * @param center
	 * @param width
	 * @param scale
	 * @return
	 */
	public double getRightAddress(double center,double width,double scale){
		// Returns center plus half the span times scale. For example, center 100, width 10 and
		// scale 2 give 110.
		return center+width*0.5*scale;
	}

	/**
	 * 根据高德地图楼栋图层左下角和右上角的像素取样纬度获取高德地图经纬度
	 * @param att
	 * @param height
	 * @param width
	 * @param scale
	 * @return
     */
	public List getBuildPointList(CXPntAtt att,int height,int width,double scale){
		// Projects the point to Mercator and then converts back two corners: width with scale
		// offsets x, height with scale offsets y. The result is [lower-left, upper-right].
		double[] doubles = CoordinateConverter.lonLatToMercator(att.getLongitude(),att.getLatitude());
		double[] doubles1 = CoordinateConverter.mercatorToLonLat(getLeftAddress(doubles[0],width,scale),getLeftAddress(doubles[1],height,scale));
		double[] doubles2 = CoordinateConverter.mercatorToLonLat(getRightAddress(doubles[0],width,scale),getRightAddress(doubles[1],height,scale));
		List<LatLng> lengs = new ArrayList<LatLng>();
		// The indices are swapped because mercatorToLonLat's result is read as longitude at 0 and
		// latitude at 1, while LatLng takes latitude first.
		lengs.add(new LatLng(doubles1[1], doubles1[0]));
		lengs.add(new LatLng(doubles2[1], doubles2[0]));
		return lengs;
	}

	/**
	 * 根据搜索类型返回相应的maker标志
	 * @param type
	 * @return
	 */
	public static BitmapDescriptor queryBitmapDescriptor(String type){
		// type must not be null. Types other than 7, 4, 5, 3, 9, 2 and 12 fall back to the guide
		// icon.
		if(type.equals("7")){
			return BitmapDescriptorFactory.fromResource(R.mipmap.poi_guide);
		}else  if(type.equals("4")){
			return BitmapDescriptorFactory.fromResource(R.mipmap.poi_park);
		}
		// 驿站
		else if (type.equals("5")){
			return BitmapDescriptorFactory.fromResource(R.mipmap.poi_dak);
		}
		// 餐饮
		else if (type.equals("3")){
			return BitmapDescriptorFactory.fromResource(R.mipmap.poi_food);
		}
		// 商店
		else if (type.equals("9")){
			return BitmapDescriptorFactory.fromResource(R.mipmap.poi_shop);
		}
		// 卫生间
		else if (type.equals("2")){
			return BitmapDescriptorFactory.fromResource(R.mipmap.poi_toilet);
		}
		// 住宿
		else if (type.equals("12")){
			return BitmapDescriptorFactory.fromResource(R.mipmap.poi_hotel);
		}
		return BitmapDescriptorFactory.fromResource(R.mipmap.poi_guide);
	}

	/**
	 * 通过类型返回相对应的图标
	 * @param key
	 * @param att
	 * @return
     */
	public static int querySrc(int key, QuickSearchVal att) {
		// Each key matches at most one test, so the checks never overwrite each other. A matched
		// key also writes the type label into att. An unknown key leaves att unchanged and returns
		// ic_launcher. Keys 1, 6 and 8 share the wharf icon.
		int src = R.mipmap.ic_launcher;
		if (key == 1) {
			att.setsType("poi总表");
			src = R.mipmap.poi_wharf;
		}
		if (key == 2) {
			att.setsType("卫生间");
			src = R.mipmap.poi_toilet;
		}
		if (key == 3) {
			att.setsType("餐饮");
			src = R.mipmap.poi_food;
		}
		if (key == 4) {
			att.setsType("停车场");
			src = R.mipmap.poi_park;
		}
		if (key == 5) {
			att.setsType("驿站");
			src = R.mipmap.poi_dak;
		}
		if (key == 6) {
			att.setsType("游客中心");
			src = R.mipmap.poi_wharf;
		}
		if (key == 7) {
			att.setsType("景点");
			src = R.mipmap.poi_guide;
		}
		if (key == 8) {
			att.setsType("游船");
			src = R.mipmap.poi_wharf;
		}
		if (key == 9) {
			att.setsType("商店");
			src = R.mipmap.poi_shop;
		}
		if (key == 10) {
			att.setsType("电瓶车");
			src = R.mipmap.poi_electromobile;
		}
		if (key == 11) {
			att.setsType("自行车");
			src = R.mipmap.poi_bicycle;
		}
		if (key == 12) {
			att.setsType("住宿");
			src = R.mipmap.poi_hotel;
		}
		if (key == 30) {
			att.setsType("报警点");
			src = R.mipmap.poi_police;
		}
		if (key == 16) {
			att.setsType("地铁");
			src = R.mipmap.poi_rail;
		}
		if (key == 15) {
			att.setsType("公交");
			src = R.mipmap.poi_bas;
		}
		return src;
	}

	/**
	 * 通过类型返回相对应的图标
	 * @param key
	 * @return
     */
	public static int querySrc(String key) {
		// key must not be null. An unmatched key returns ic_launcher.
		int src = R.mipmap.ic_launcher;
		// 景点
		if (key.equals("7")) {
			src = R.mipmap.poi_guide;
		}
		// 停车场
		else if (key.equals("4")) {
			src = R.mipmap.poi_park;
		}
		// 驿站
		else if (key.equals("5")) {
			src = R.mipmap.poi_dak;
		}
		// 餐饮
		else if (key.equals("3")) {
			src = R.mipmap.poi_food;
		}
		// 商店
		else if (key.equals("9")) {
			src = R.mipmap.poi_shop;
		}
		// 卫生间
		else if (key.equals("2")) {
			src = R.mipmap.poi_toilet;
		}
		// 住宿
		else if (key.equals("12")) {
			src = R.mipmap.poi_hotel;
		}
		// 自行车
		else if (key.equals("11")) {
			src = R.mipmap.poi_bicycle;
		}
		// 电瓶车
		else if (key.equals("10")) {
			src = R.mipmap.poi_electromobile;
		}
		// 报警点
		else if (key.equals("30")) {
			src = R.mipmap.poi_police;
		}
		// 码头
		else if (key.equals("8")) {
			src = R.mipmap.poi_wharf;
		}
		// 地铁
		else if (key.equals("16")) {
			src = R.mipmap.poi_rail;
		}
		// 公交
		else if (key.equals("15")) {
			src = R.mipmap.poi_bas;
		}

		return src;
	}

	/**
	 * Copies stars, visitor count and times from the spot in listSpot with the same id, checked by
	 * identity or equals. Before any spot list is loaded, or when no id matches, att is unchanged.
	 */
	public void setMessage(CXPntAtt att) {
	 if (!ValueUtil.isListEmpty(listSpot)){
		 int size = listSpot.size();
		 for (int i = 0;i<size;i++){
			 CXPntAtt att1 = listSpot.get(i);
			 if (att.getId() == att1.getId() || (att.getId() != null && att.getId().equals(att1.getId()))){
				 int stars = att1.getStars();
				 int peonums = att1.getPeonums();
				 int times = att1.getTimes();
				 att.setStars(stars);
				 att.setPeonums(peonums);
				 att.setTimes(times);
				 return;
			 }
		 }
	 }
	}
	/**
	 * 输入框去除特殊字符
	 *
	 * @param patter
	 *            需要转换的字符
	 * @return 去除特殊字符后的字符
	 * @throws PatternSyntaxException
	 */

	public static String StringFilter(String patter)
			throws PatternSyntaxException {
		// Every character in this class is removed wherever it appears, ASCII and full-width
		// punctuation alike. Surrounding whitespace is then trimmed. For example, " a!b（c） "
		// becomes "abc".
		String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(patter);
		return m.replaceAll("").trim();

	}

}
