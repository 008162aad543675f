/*
 * Shows up to three planned routes on a map and lets the user switch between them, save the
 * selected one as a favorite, and follow the current location. Route data arrives through
 * setRouteData, but drawing is driven by "MAP.OPTYPE" broadcasts from the map. The first broadcast
 * creates the marker layer, records control positions and checks GPS. An INITSAVE message with
 * pending routes fits the map to them, and later viewport messages rebuild the route overlays and
 * the selected route's markers. Per-route results are kept in maps keyed by route index 0 to 2,
 * and a handler loop polls the navigating and panning flags every two seconds.
 */
package com.jalnorex.greenwayguide.domain.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorex.framework.base.BaseActivity;
import com.jalnorex.framework.base.BaseFragment;
import com.jalnorex.framework.constant.MapOpType;
import com.jalnorex.framework.resource.ResourceResolver;
import com.jalnorex.framework.util.DensityUtil;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.FavoriteActivity;
import com.jalnorex.greenwayguide.domain.db.RouteFavoriteDbHelper;
import com.jalnorex.greenwayguide.domain.entity.RouteLink;
import com.jalnorex.greenwayguide.domain.entity.RouteNode;
import com.jalnorex.greenwayguide.domain.entity.RoutePoint;
import com.jalnorex.greenwayguide.domain.mode.MapMode;
import com.jalnorex.greenwayguide.domain.util.MarkerIconUtil;
import com.jalnorex.greenwayguide.domain.widget.RouteInfoView;
import com.jalnorex.greenwayguide.manager.GuideDataManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.jalnorex.mapengine.core.geometry.GeoPoint;
import com.jalnorex.mapengine.core.layer.EntityLayer;
import com.jalnorex.mapengine.core.view.map.MapView;
import com.jalnorex.mapengine.core.view.map.WmsServerConfig;
import com.jalnorex.mapengine.core.view.overlay.RouteOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线地图显示视图
 */
public class ZMapFragment extends BaseFragment implements View.OnClickListener {
    
	/**
	 * Inflated layout that every findViewById lookup runs against, so it must be set before
	 * initViews and initSlidingPanel.
	 */
	private View rootView;
	private BaseActivity activity;
	private GuideDataManager guideDataManager;
	private ResourceResolver resourceResolver;
	/**
	 * Created in initMapView and added full size into the R.id.MapView container; clicks,
	 * broadcasts and the refresh task all call into it.
	 */
	MapView mapView;
	private WmsServerConfig wmsConfig;
	/**
	 * Stays null until the first map broadcast; refreshTask checks it to know whether the map is
	 * ready.
	 */
	private EntityLayer entityLayer;	
	private MapOpReceiver receiver;	
	/**
	 * Outer list holds alternative routes and each inner list holds one route's consecutive
	 * segments; only the first three routes are shown.
	 */
	private ArrayList<ArrayList<RoutePoint>> routes;
	/**
	 * Keyed by route index; each overlay is replaced every time buildRouteOverlay runs for that
	 * index.
	 */
	private Map<Integer, RouteOverlay> routeOverlays;
	/**
	 * Merged node list per route index, filled by buildRouteOverlay and read for markers, the info
	 * panel and favorites.
	 */
	private Map<Integer,List<RouteNode>> routePoints;
	/**
	 * Merged link list per route index, filled by buildRouteOverlay; its link times are summed
	 * when a route is saved.
	 */
	private Map<Integer,List<RouteLink>> routeNodes;
	/**
	 * Per-route favorite state read by refreshFavoriteButton: 1 shows the route as saved, 2 offers
	 * saving, 0 disables the button.
	 */
	private Map<Integer,Integer> favoriteStates;
	/**
	 * Local store behind isCollected, addRoute and removeRoute; favorites are toggled here without
	 * a network call.
	 */
	private RouteFavoriteDbHelper favoriteStore;
	
	private RelativeLayout locationView;
	private RelativeLayout zoomControlView;
	
	private Button locationMineButton;
	private Button zoomInButton;
	private Button zoomOutButton;
	private ImageButton backButton;
    
	private LinearLayout routeOneLayout;
	private LinearLayout routeTwoLayout;
	private LinearLayout routeThreeLayout;
	
	private TextView routeOneName;
	private TextView routeOneTime;
	private TextView routeOneMiles;
	
	private TextView routeTwoName;
	private TextView routeTwoTime;
	private TextView routeTwoMiles;
	
	private TextView routeThreeName;
	private TextView routeThreeTime;
	private TextView routeThreeMiles;
	
	private TextView dividerOne;
	private TextView dividerTwo;
	
	private RouteInfoView routeInfoView;
	private TextView favoriteButton;
	private TextView goButton;
	SlidingUpPanelLayout slidingLayout;
	private ImageView panelUpButton;
	
	/**
	 * Distance in dp that the location and zoom controls move down when the panel hides, and back
	 * up when it reappears.
	 */
	private final int slideOffsetDp = 40;
	/**
	 * Guards the one-time setup done on the first map broadcast.
	 */
	private boolean receiverReady = false;
	
	/**
	 * Set by each broadcast before applyViewport reads it to decide between fitting routes and a
	 * normal redraw.
	 */
	private MapOpType opType = MapOpType.NULL;
	/**
	 * Overwritten from the second ';'-separated field of every viewport or click message.
	 */
	int serverId = 0;
	/**
	 * Compared with the route index in updateRouteLabels to pick which tab's labels to fill.
	 */
	private final int tabZero = 0;
	private final int tabOne = 1;
	private final int tabTwo = 2;
	private final int tabThree = 3;
	
	/**
	 * ROUTE means routes are waiting to be fitted and shown; drawRoutePlan resets it to NULL so
	 * this happens only once.
	 */
	private MapMode routeType = MapMode.NULL;
	
	/**
	 * Index of the selected route, in the range 0 to 2; drawAllRoutes draws this route last so it
	 * sits above the others.
	 */
	private int selectedIndex=0;
	
	/**
	 * Set by the first real selection change and never cleared in this class. From then on,
	 * refreshes restyle the existing overlays instead of rebuilding them.
	 */
	private boolean selectionChanged = false;
	
	/**
	 * min(routes.size(), 3), set by showRoutes; drawAllRoutes only walks this many routes.
	 */
	private int visibleRouteCount = 0;
	
	boolean autoCenter = true;
	double[] pendingPoint = new double[2];
	private final int routeLimit = 1;
	/**
     * 两次坐标刷新间的延迟时间，ms
     */
    private final long refreshDelayMs = 2000;
    
    /**
     * Overlay colour for the selected route; the next colour is for every other visible route.
     */
    private final String selectedColorHex = "#346df1";
    private final String unselectedColorHex = "#9ab8ff";
    
    // 导航视图
    boolean navigating = false;
    /**
     * Set by PAN messages and cleared by refreshTask once panTimeoutMs has passed since
     * lastPanTime.
     */
    boolean panning = false;
    boolean locationVisible = false;
    long lastPanTime = 0;
    private final long panTimeoutMs = 8000;
    
    /**
     * Layout edges captured on the first broadcast, when the views have real positions.
     * togglePanelHidden restores these when the panel returns, and offsets them when it hides.
     */
    private int locationTop;
    private int locationBottom;
    private int zoomControlTop;
    private int zoomControlBottom;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	rootView = inflater.inflate(R.layout.fragment_zmap, container, false);
        // Order matters: initData sets activity, which everything later uses. Views must exist
        // before listeners attach to them, and the map view must exist before the receiver can
        // deliver broadcasts that call into it.
        initData();
    	initViews();
    	initListeners();
    	initMapView();
    	registerMapReceiver();
        initSlidingPanel();
        // Starts the two-second polling loop formed by refreshTask and handler.
        startRefreshTask();
        return rootView;
    }
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	// Stops the map, the broadcast receiver and any pending refreshTask post before
    	// releaseViews nulls the fields those callbacks use.
    	mapView.release();
    	activity.unregisterReceiver(receiver);
    	handler.removeCallbacks(refreshTask);
    	releaseViews();
    }
    
    /**
     * 回收View
     */
    public void releaseViews(){
    	// Drops references to the view hierarchy, map and route data so they can be collected. Any
    	// method touching these fields afterwards would throw, so this runs last in onDestroyView.
    	rootView = null;
    	locationMineButton = null;
		zoomInButton = null;
		zoomOutButton = null;
		backButton = null;	    
		routeOneName = null;
		routeOneTime = null;
		routeOneMiles = null;
		routeTwoName = null;
		routeTwoTime = null;
		routeTwoMiles = null;
		routeThreeName = null;
		routeThreeTime = null;
		routeThreeMiles = null;
		dividerOne = null;
		dividerTwo = null;
		favoriteButton = null;
		goButton = null;
		routeInfoView = null;	
		panelUpButton = null;
		routeOneLayout = null;
		routeTwoLayout = null;
		routeThreeLayout = null;
		slidingLayout = null;
    	locationView = null;
    	zoomControlView = null;
    	mapView = null;
    	wmsConfig = null;
    	entityLayer = null;
    	receiver = null;
    	routes = null;
    	routeOverlays = null;
		routePoints =  null;
    	routeNodes = null;
    	favoriteStates = null;
    }

    private void initData() {
    	activity = (BaseActivity) getActivity();
    	// Every route map starts empty; buildRouteOverlay and checkRouteFavorite fill them later.
    	guideDataManager = new GuideDataManager(activity);
    	resourceResolver = GuideDataManager.getResourceResolver();
    	//参数依次为：上下文环境、收藏存储名称、游标工厂（null）、版本号1
    	favoriteStore = new RouteFavoriteDbHelper(activity, "routeCollect", null, 1);
    	routeOverlays = new HashMap<Integer, RouteOverlay>();
    	routePoints = new HashMap<Integer,List<RouteNode>>();
    	routeNodes = new HashMap<Integer,List<RouteLink>>();
    	favoriteStates = new HashMap<Integer,Integer>();
    }
    
    private void initViews() {
    	locationView = (RelativeLayout) rootView.findViewById(R.id.LocationView);
    	zoomControlView = (RelativeLayout) rootView.findViewById(R.id.ZoomControlView);
    	
    	locationMineButton = (Button) rootView
				.findViewById(R.id.location_mine);
		zoomInButton = (Button) rootView.findViewById(R.id.zoomin);
		zoomOutButton = (Button) rootView.findViewById(R.id.zoomout);
		backButton = (ImageButton) rootView.findViewById(R.id.zmap_actionbar_back);
	    
		routeOneLayout = (LinearLayout) rootView.findViewById(R.id.route_one);		
		routeTwoLayout = (LinearLayout) rootView.findViewById(R.id.route_two);
		routeThreeLayout = (LinearLayout) rootView.findViewById(R.id.route_three);
        
		routeOneName = (TextView) rootView.findViewById(R.id.route_one_name);
		routeOneTime = (TextView) rootView.findViewById(R.id.route_one_time);
		routeOneMiles = (TextView) rootView.findViewById(R.id.route_one_miles);
		
		routeTwoName = (TextView) rootView.findViewById(R.id.route_two_name);
		routeTwoTime = (TextView) rootView.findViewById(R.id.route_two_time);
		routeTwoMiles = (TextView) rootView.findViewById(R.id.route_two_miles);
		
		routeThreeName = (TextView) rootView.findViewById(R.id.route_three_name);
		routeThreeTime = (TextView) rootView.findViewById(R.id.route_three_time);
		routeThreeMiles = (TextView) rootView.findViewById(R.id.route_three_miles);
		
		dividerOne = (TextView) rootView.findViewById(R.id.tv_divider1);
		dividerTwo = (TextView) rootView.findViewById(R.id.tv_divider2);
		
		routeInfoView = (RouteInfoView) rootView.findViewById(R.id.route_info);	
		
		favoriteButton = (TextView) rootView.findViewById(R.id.btn_route_favorite);
		goButton = (TextView) rootView.findViewById(R.id.btn_route_go);
    }
    
    private void initListeners() {
    	locationMineButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		routeOneLayout.setOnClickListener(this);
		routeTwoLayout.setOnClickListener(this);
		routeThreeLayout.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		goButton.setOnClickListener(this);
    }
    
    private void initMapView() {
    	// Map server settings loaded from an asset config file; locateMine later reuses its
    	// location parameter.
    	wmsConfig = new WmsServerConfig(activity, "assets/cfg/wms_server_cfg", "");
    	mapView = new MapView(activity, wmsConfig);
    	RelativeLayout mapLayout = (RelativeLayout)rootView.findViewById(R.id.MapView);
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    	mapLayout.addView(mapView, params);
    }
    
    private void initSlidingPanel() {
    	slidingLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
    	slidingLayout.addPanelSlideListener(new PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelExpanded(View panel) {

            }

            @Override
            public void onPanelCollapsed(View panel) {

            }

            @Override
            public void onPanelAnchored(View panel){

            }

            @Override
            public void onPanelHidden(View panel) {

            }
        });

    	// Tapping the faded area above an expanded panel collapses it.
    	slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	slidingLayout.setPanelState(PanelState.COLLAPSED);
            }
        });
    	// The panel starts hidden; the first map broadcast collapses it after recording the
    	// control positions.
    	slidingLayout.setPanelState(PanelState.HIDDEN);
    	panelUpButton = (ImageView) rootView.findViewById(R.id.btn_panel_up);
    	
    	panelUpButton.setOnClickListener(this);
    }
    
    /**
     * Runs on each map click and flips between hidden and collapsed. Hiding moves both controls
     * down by the pixel value of 40 dp. The animation starts at minus that offset, so the controls
     * appear to slide down from their old place. Showing restores the saved edges and slides them
     * up from plus the offset.
     */
    private void togglePanelHidden() {
    	if (slidingLayout != null) {
	    	if (slidingLayout.getPanelState() != PanelState.HIDDEN) {
	    		slidingLayout.setPanelState(PanelState.HIDDEN);
	    		
				TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, -DensityUtil.dp2px(activity, slideOffsetDp), 0.0F);
				anim.setDuration(150L);
				locationView.startAnimation(anim);
				zoomControlView.startAnimation(anim);
				
				locationView.setTop(locationTop+DensityUtil.dp2px(activity, slideOffsetDp));
				locationView.setBottom(locationBottom+DensityUtil.dp2px(activity, slideOffsetDp));
				zoomControlView.setTop(zoomControlTop+DensityUtil.dp2px(activity, slideOffsetDp));
				zoomControlView.setBottom(zoomControlBottom+DensityUtil.dp2px(activity, slideOffsetDp));
				
	    	} else {	    		
	    		slidingLayout.setPanelState(PanelState.COLLAPSED);
	    		
				TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, DensityUtil.dp2px(activity, slideOffsetDp), 0.0F);
				anim.setDuration(100L);
				locationView.startAnimation(anim);
				zoomControlView.startAnimation(anim);
				
				locationView.setTop(locationTop);
				locationView.setBottom(locationBottom);
				zoomControlView.setTop(zoomControlTop);
				zoomControlView.setBottom(zoomControlBottom);
	    	}
    	}
    }
    
    private void togglePanelExpanded() {
    	if (slidingLayout != null) {
	    	// Only a collapsed panel expands; expanded, anchored or hidden panels all go to
	    	// collapsed.
	    	if (slidingLayout.getPanelState() == PanelState.COLLAPSED) {
	    		slidingLayout.setPanelState(PanelState.EXPANDED);
	    	} else {
	    		slidingLayout.setPanelState(PanelState.COLLAPSED);
	    	}
    	}
    }
    
    /**
     * 设置地图模式及路线数据
     * @param mapMode
     * @param commitText
     */
    public void setRouteData(MapMode mapMode,ArrayList<ArrayList<RoutePoint>> commitText){
    	// Only stores the data. Nothing is drawn until drawRoutePlan runs, either directly or on
    	// the next INITSAVE broadcast.
    	routeType = mapMode;
		routes = commitText;
    }
    
    /**
     * 路线策划绘制
     */
    public void drawRoutePlan(){
    	// Draws only once per setRouteData call; resetting to NULL lets later INITSAVE messages
    	// fall through to the normal redraw.
    	if (routeType == MapMode.ROUTE) {
    		showRoutes();
    		routeType = MapMode.NULL;
    	}
    }

	@Override
	public void onClick(View v) {
		// One dispatcher for every button and tab; the three route tabs map to indices 0, 1 and 2.
		int id = v.getId();
		if (id == R.id.location_mine) {
			locateMine();
		} else if (id == R.id.zoomin) {
			mapView.zoomIn();
		} else if (id == R.id.zoomout) {
			mapView.zoomOut();
		} else if (id == R.id.zmap_actionbar_back) {
			goBack();
		} else if (id == R.id.btn_panel_up) {
			togglePanelExpanded();
		} else if (id == R.id.btn_route_favorite) {
			collectSelectedRoute();
		} else if (id == R.id.btn_route_go) {
			// The go button is disabled after one press, and navigating stays true for the rest of
			// this view's life.
			goButton.setClickable(false);
			// 开始导航
			navigating = true;
			locateMine();
		} else if (id == R.id.route_one) {
			// showFavoriteState unboxes favoriteStates for this index, so checkRouteFavorite must
			// already have filled that entry.
			selectRoute(0);
			// 赋值收藏标记，刷新收藏标签
			showFavoriteState(0);
		} else if (id == R.id.route_two) {
			selectRoute(1);
			showFavoriteState(1);
		} else if (id == R.id.route_three) {
			selectRoute(2);
			showFavoriteState(2);
		}
	}

	private void locateMine() {		
		// Draws a 24 by 24 icon; highlightIfInBounds subtracts 12 from each screen coordinate to
		// centre it.
		mapView.locate(R.drawable.location_mine,24,24,wmsConfig.getLocationParam());
	}
	
	private void goBack () {
		// Back first collapses an expanded or anchored panel; only a collapsed or hidden panel
		// passes the press to the activity.
		if (slidingLayout != null && 
				(slidingLayout.getPanelState() == PanelState.EXPANDED || slidingLayout.getPanelState() == PanelState.ANCHORED)) {
    		slidingLayout.setPanelState(PanelState.COLLAPSED);
		} else {
			activity.onBackPressed();
    	}
	}
		
	private void selectRoute(int routeIndex) {
		// Re-selecting the current route does nothing. Otherwise the new index and
		// selectionChanged must be set before the map refresh, which redraws overlays using both.
		if (routeIndex == selectedIndex) {
			return;
		}
		selectedIndex =  routeIndex;
		selectionChanged = true;
		// 修改绘制颜色及信息描述板样式
		highlightRouteTab(routeIndex);
		//触发整体刷新
		mapView.refresh(false);
	}
	
	/**
	 * Builds the favorite record from the selected route's merged nodes and links. Names of type 7
	 * or 5 nodes are joined as mediaIds. The first and last such names form mediaIdIndex, for
	 * example "A,B,C" gives "A-C" and a single "A" stays "A". Ids of nodes with the listed type
	 * codes form controlIds.
	 */
	private void collectSelectedRoute() {
		List<RouteNode> routeStops = routePoints.get(selectedIndex);
		List<RouteLink> nodes = routeNodes.get(selectedIndex);
		int num = routeStops.size();
		
		// Total time is the sum of every link's getTime on the selected route.
		int timeCost = 0;
		for (int k = 0; k < nodes.size(); k++) {
			timeCost += nodes.get(k).getTime();
		}
		
		List<String> mediaList = new ArrayList<String>();
		int j = 0;
		while (j < routeStops.size()) {
			String type = String.valueOf(routeStops.get(j).getType());
			if ("7".equals(type) || "5".equals(type)) {
				mediaList.add(routeStops.get(j).getName());
			}
			++j;
		}
		
		String mediaIds =  "";
		for(int i=0;i<mediaList.size();i++){
			mediaIds = mediaIds + mediaList.get(i);
			if (i!=mediaList.size()-1) {
				mediaIds = mediaIds + ",";
			}
		}
		
		String mediaIdIndex;
		if(mediaList.size()>1){
			mediaIdIndex = mediaList.get(0)+"-"+mediaList.get(mediaList.size()-1);
		}else{
			mediaIdIndex = mediaList.get(0);
		}
		
		String controlIds =  "";
		// A comma follows each matching id unless that stop is the last one in the list, whether
		// or not it matched.
		for(int i=0;i<num;i++){
			String pointType = String.valueOf(routeStops.get(i).getType());
			if ("7".equals(pointType) || "2".equals(pointType)
					|| "5".equals(pointType) || "11".equals(pointType)
					|| "10".equals(pointType) || "3".equals(pointType)
					|| "9".equals(pointType) || "4".equals(pointType)
					|| "6".equals(pointType) || "8".equals(pointType)) {
				controlIds = controlIds + routeStops.get(i).getId();
				if (i!=num-1) {
					controlIds = controlIds + ",";
				}
			}
		}
		
		// The route name is read back from the tab label that updateRouteLabels filled in.
		String routeName = "";
		if(selectedIndex == 0){
			routeName = routeOneName.getText().toString();
		}else if(1 == selectedIndex){
			routeName = routeTwoName.getText().toString();
		}else{
			routeName = routeThreeName.getText().toString();
		}
		toggleFavorite(mediaIdIndex,routeName,controlIds,timeCost,mediaIds,selectedIndex);
	}	
	/**
	 * State 1 removes the record and moves to state 2; any other state adds it and moves to state
	 * 1. The parameter shadows the selectedIndex field, but the caller passes the same value.
	 */
	private void toggleFavorite(String mediaIdIndex,String routeName,String controlIds,int timeCost,String mediaIds,int selectedIndex) {
		if (1 == favoriteStates.get(selectedIndex)) {
			favoriteStore.removeRoute(controlIds, routeName);
			favoriteStates.put(selectedIndex, 2);
			refreshFavoriteButton(2);
			Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
		} else {
			favoriteStore.addRoute(mediaIdIndex, mediaIds, controlIds, timeCost, routeName);
			favoriteStates.put(selectedIndex, 1);
			refreshFavoriteButton(1);
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
		}
		
		// 设置返回结果
		Intent intent = new Intent(activity, FavoriteActivity.class);
		// Sets the result for the host activity with result code 0 and an intent naming
		// FavoriteActivity.
		activity.setResult(0, intent);
	}
	
	private void showFavoriteState(int index) {
		// Unboxing fails if no state was recorded for this index.
		Integer annotation = favoriteStates.get(index);
		int anno = annotation.intValue();
		refreshFavoriteButton(anno);
	}

	@Override
	public void onResponse(String protocolNum, String respMsg) {		
		// Only protocol "10200004" is handled; any other response is ignored.
		switch (protocolNum) {
		case "10200004":
			handleFavoriteResult(respMsg);
			break;
		}
	}

	/**
	 * Expects a JSON array whose first object has "ret". optInt returns 0 when "ret" is missing,
	 * so that case also counts as success. A failing ret sets state 2 without refreshing the
	 * button. A parse error only shows a toast and leaves the state as it was.
	 */
	private void handleFavoriteResult(String respMsg) {
		try {
			JSONObject detailResp = new JSONArray(respMsg).optJSONObject(0);
			int ret = detailResp.optInt("ret");
			detailResp.optInt("id");
			if (ret == 0) {
				Toast.makeText(activity, "收藏成功！", Toast.LENGTH_SHORT).show();
				favoriteStates.put(selectedIndex, 1);
				refreshFavoriteButton(1);
				Intent intent = new Intent(activity, FavoriteActivity.class);
				activity.setResult(0, intent);
			} else {
				Toast.makeText(activity, "收藏失败！", Toast.LENGTH_SHORT).show();
				favoriteStates.put(selectedIndex, 2);
			}
		} catch (JSONException e) {
			Toast.makeText(activity, "收藏失败！", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Receives map events; each intent carries one operation, tested in the fixed order below, and
	 * only the first matching extra is acted on.
	 */
	class MapOpReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction();
			if (!action.equals("MAP.OPTYPE")) {
				return;
			}
			
			// 首次收到地图消息时初始化图层并记录控件位置
			if (!receiverReady) {
				initEntityLayer();				
				receiverReady = true;
				// Edges are read here rather than in onCreateView, because before the first layout
				// pass getTop and getBottom return 0.
				locationTop = locationView.getTop();
				locationBottom = locationView.getBottom();
				zoomControlTop = zoomControlView.getTop();
				zoomControlBottom = zoomControlView.getBottom();
				slidingLayout.setPanelState(PanelState.COLLAPSED);
				checkGps(); // check if GPS is on 
			}
			
			if (intent.hasExtra("InitSave")) {
				opType = MapOpType.INITSAVE;
				applyViewport(intent.getStringExtra("InitSave"));
			} else if (intent.hasExtra("ZoomIn")) {
        		opType = MapOpType.ZOOMIN;
        		applyViewport(intent.getStringExtra("ZoomIn"));
        	} else if (intent.hasExtra("ZoomOut")) {
        		opType = MapOpType.ZOOMOUT;
        		applyViewport(intent.getStringExtra("ZoomOut"));
        	} else if (intent.hasExtra("Pan")) {
        		opType = MapOpType.PAN;
        		applyViewport(intent.getStringExtra("Pan"));
        	} else if (intent.hasExtra("Pan_NoDown")) {
        		opType = MapOpType.PAN_NODOWN;
        		applyViewport(intent.getStringExtra("Pan_NoDown"));
        	} else if (intent.hasExtra("Location")) {
        		opType = MapOpType.LOCATION;
        		applyViewport(intent.getStringExtra("Location"));
        	} else if (intent.hasExtra("Refresh")) {
        		opType = MapOpType.REFRESH;
        		applyViewport(intent.getStringExtra("Refresh"));
        	} else if (intent.hasExtra("Refresh_NoDown")) {
        		opType = MapOpType.REFRESH_NODOWN;
        		applyViewport(intent.getStringExtra("Refresh_NoDown"));
        	} else if (intent.hasExtra("Click")) {
        		opType = MapOpType.CLICK;
        		handleClickMessage(intent.getStringExtra("Click"));
        	} else if (intent.hasExtra("LongClick")) {
        		opType = MapOpType.LONGCLICK;
        		// Long clicks only record opType; the value is read and not used.
        		intent.getStringExtra("LongClick");
        	}
		}
		
		/**
		 * Expects "xMin,yMin,xMax,yMax;serverId", for example "100.0,30.0,101.0,31.0;2". Malformed
		 * input throws from split indexing or parsing. INITSAVE with pending routes fits and shows
		 * them, then returns early. Every other viewport message clears the markers, redraws the
		 * overlays and re-places the selected route's markers at their new screen positions.
		 */
		private void applyViewport(String param) {
			String[] params = param.split(";");
			String viewPort = params[0];
			serverId=Integer.parseInt(params[1]);
			String[] vp = viewPort.split(",");
			double xMin = Double.parseDouble(vp[0]);
			double yMin = Double.parseDouble(vp[1]);
			double xMax = Double.parseDouble(vp[2]);
			double yMax = Double.parseDouble(vp[3]);
			
			if (opType == MapOpType.INITSAVE && routeType != MapMode.NULL) {
				drawRoutePlan();
				return;
			}
			
			// 必须先刷新视图属性才更新图标
			entityLayer.clear();
			refreshRoutes();
			
			drawRouteNodes(selectedIndex);
			
			// A pan restarts the 8-second window during which the location icon keeps being
			// repositioned even while navigating.
			if (opType == MapOpType.PAN || opType == MapOpType.PAN_NODOWN) {
				panning = true;
				// 记录平移的时间点
				lastPanTime = System.currentTimeMillis();
				
			}
			// 非导航状态或平移后，更新定位点位置
			if (!navigating || panning) {
				highlightIfInBounds(xMin, yMin, xMax, yMax);
			}
			
		}
		
		/**
		 * Expects "x,y;serverId"; the coordinates are parsed and then dropped, so any map click
		 * just toggles the panel between hidden and collapsed.
		 */
		private void handleClickMessage(String param) {
			String[] params = param.split(";");
			String point = params[0];
			serverId=Integer.parseInt(params[1]);
			String[] p = point.split(",");
			Float.parseFloat(p[0]);
			Float.parseFloat(p[1]);
			togglePanelHidden();
		}
		
	}
	
	private void registerMapReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("MAP.OPTYPE");
		receiver = new MapOpReceiver();
		// Registered on the activity, so onDestroyView must unregister it there.
		activity.registerReceiver(receiver, filter);
	}
	
	private void initEntityLayer() {
		// Markers are drawn on the map's own entity layer view; drawAllRoutes invalidates that
		// view after redrawing.
		entityLayer = new EntityLayer(activity, mapView.getEntityLayerView());
	}
	
	private void checkGps() {
		// Checked only once, on the first map broadcast. Accepting the dialog opens the location
		// settings screen.
		LocationManager locManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		boolean next = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!next) {
			showGpsDialog();
		}
	}
	
	private void showGpsDialog() {
		// The positive button opens the system location settings screen; the negative button only
		// closes the dialog.
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("提示").setMessage("GPS未开启，是否马上设置？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
					startActivity(intent);
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			})
			.create().show();
	}

	/**
	 * 平移动作完成后，如果定位点在视窗内，重绘定位点，如果在视窗外，则将其移出屏幕
	 */
	private void highlightIfInBounds(double xMin,double yMin,double xMax,double yMax) {
		// Does nothing until the map has a location fix. The bounds test is strict, so a point
		// exactly on an edge counts as outside. An outside point is parked at (-100, -100), off
		// screen.
		if (mapView.isLocated()) {
			double[] point = mapView.getMyLocation().getCoordinates();
			// 判断定位点是否在视窗内
			if (point[0]>xMin&&point[0]<xMax&&point[1]>yMin&&point[1]<yMax) {
				float[] location = mapView.toScreenPoint(point[0], point[1]);
				mapView.moveLocationIcon(location[0]-12.0F, location[1]-12.0F);
				locationVisible = true;
			} else {
				mapView.moveLocationIcon(-100.0F, -100.0F);
				locationVisible = false;
			}
		}
	}

	/**
	 * 绘制选中路线上所有途经点的图标和名称
	 * @param selected 选中路线 
	 */
	private void drawRouteNodes(int selected) {		
		// Returns early while the route is not built yet. Marker positions are screen coordinates
		// computed now, which is why applyViewport clears and reruns this after every viewport
		// change.
		List<RouteNode> selectedNodes = routePoints.get(selected);
		if (selectedNodes == null) {
			return;
		}
		for (RouteNode node : selectedNodes) {
			Bitmap bitmap = MarkerIconUtil.getIcon(node.getType(),0);

			double x = node.getX();
			double y = node.getY();
			float[] location = mapView.toScreenPoint(x, y);
			String textContent = node.getName();
			entityLayer.addMarker(location[0], location[1], bitmap, textContent,true);
		}
	}
	
	/**
	 * 显示规划路线并将地图调整到合适级别
	 */
	private void showRoutes() {
		// Caps the routes at three, hides the unused tabs and records each shown route's favorite
		// state. It then centres the map on the midpoint between the first route's first node and
		// last node, at the level getFitLevel picks. For example, x from 0 to 10 gives xc = 5.
		if (routes == null)  {
			return;
		}
		int size = routes.size();
		
		if (size == 0) {
			return;
		}
		
		// 最多显示三条路线
		if (size > 3) {
			visibleRouteCount = 3;
		} else {
			visibleRouteCount = size;
		}
		
		updateRouteTabVisibility(visibleRouteCount);
		
		for (int i = 0; i < visibleRouteCount; i++) {
			checkRouteFavorite(i);
		}
		// 后处理，调整地图到合适级别，使路线几乎在屏幕中心
		// 以第一条路线为依据判断
		List<RoutePoint> tempRoutes = routes.get(0);
		// Only the first route decides the fitted view; the other routes may extend outside it.
		final int size1 = tempRoutes.size();
		if (size1 > 0) {
			List<RouteNode> startNodes = tempRoutes.get(0).getNodes();
			List<RouteNode> endNodes = tempRoutes.get(size1 - 1).getNodes();
			final int startNodeSize = startNodes.size();
			final int endNodeSize = endNodes.size();
			if (startNodeSize > 0) {
				double x1, y1, x2, y2;
				x1 = startNodes.get(0).getX();
				y1 = startNodes.get(0).getY();
				// 取路线的最后结点
				x2 = endNodes.get(endNodeSize - 1).getX();
				y2 = endNodes.get(endNodeSize - 1).getY();
				int level = mapView.getFitLevel(x1, y1, x2, y2);
				double xc = x1 + (x2 - x1) / 2.0;
				double yc = y1 + (y2 - y1) / 2.0;
				mapView.setCenter(xc, yc, level);
			}
		}

	}
	
	/**
	 * 触发整体刷新时，重新触发或调整路线的绘制，以图形数据为基础重新绘制地图图层
	 */
	private void refreshRoutes() {
		// Equivalent to drawAllRoutes(selectionChanged): rebuild overlays until the first
		// selection change, restyle them afterwards.
		if (!selectionChanged) {
			drawAllRoutes(false);
		} else {
			drawAllRoutes(true);
		}
	}

	/**
	 * Draws the unselected routes from the highest index down, then the selected one last so it
	 * ends up on top. For example, with three routes and index 1 selected, the order is 2, 0, 1.
	 */
	private void drawAllRoutes(boolean resetStyle) {
		if (routes == null || routes.isEmpty()) {
			return;
		}
		// 重新绘制图形
		for (int i = visibleRouteCount - 1; i >= 0; i--) {
			if (i == selectedIndex) {
				// 处理被选中的路线,把它放在所有路线的最顶部
				continue;
			}
			
			updateRouteOverlay(i, routes.get(i), false, resetStyle);
		}

		//最后处理选中路线
		updateRouteOverlay(selectedIndex, routes.get(selectedIndex), true, resetStyle);
		
		mapView.getEntityLayerView().invalidate();
	}

	/**
	 * 更新路线覆盖物样式
	 * @param routeIndex 路线索引
	 * @param routeListData
	 * @param selected
	 * @param resetStyle
	 */
	private void updateRouteOverlay(int routeIndex, List<RoutePoint> routeListData, boolean selected, boolean resetStyle) {
		// 不重置样式时重建该路线的图层
		if (resetStyle || buildRouteOverlay(routeIndex, routeListData)) {
			// With resetStyle false, buildRouteOverlay first makes a fresh overlay and returns
			// false for an empty route, which skips drawing. With resetStyle true, the stored
			// overlay is reused. Only the selected route also updates the info panel.
			if (selected) {
				routeInfoView.showRouteInfo(routePoints.get(routeIndex),routeNodes.get(routeIndex));
				routeOverlays.get(routeIndex).setSelected(true);
				routeOverlays.get(routeIndex).setColor(Color.parseColor(selectedColorHex));
			} else {
				// 设置成未被选中,非选中路线
				routeOverlays.get(routeIndex).setSelected(false);
				routeOverlays.get(routeIndex).setColor(Color.parseColor(unselectedColorHex));
			}
			routeOverlays.get(routeIndex).draw();
		}
	}

	/**
	 * 绘制单条路线的路径和媒体点信息，并存入和路线相关的列表中
	 * @param routeIndex
	 * @param routeList
	 * @return
	 */
	private boolean buildRouteOverlay(int routeIndex, List<RoutePoint> routeList) {
		// Merges a route's segments into one overlay, node list and link list. Later segments skip
		// their first node, assumed to repeat the previous segment's last: [A,B], [B,C], [C,D]
		// become [A,B,C,D]. The time total adds each segment's time plus the time of each added
		// node. The distance total sums segment distances, and the name comes from the last
		// segment.
		int nodeCount = routeList.size();
		if (nodeCount == 0) {
			return false;
		}
		// 初始化路径overlay，设置开始和结束点的样式
		RouteOverlay barPath = new RouteOverlay(mapView, activity, R.drawable.route_start_dot, R.drawable.route_end_dot);

		List<RouteNode> allNodes = new ArrayList<RouteNode>();
		List<RouteLink> allLinks = new ArrayList<RouteLink>();
		int totalTraficDistance = 0;
		int multimediaCount = 0;
		String routeName = "综合";

		for (int i = 0; i < nodeCount; i++) {
			RoutePoint routePoint = routeList.get(i);
			routeName = routePoint.getName();
			totalTraficDistance += routePoint.getDistance();
			multimediaCount += routePoint.getTime();
			List<RouteNode> multimediaNodes = routePoint.getNodes();
			if (i == 0) { // 首段路线，包含开始节点，记录其到各个点的耗时
				for (RouteNode node : multimediaNodes) {
					allNodes.add(node);
					multimediaCount += node.getTime();
				}
			} else { // 后续重复节点无需添加
				for (int j = 1; j < multimediaNodes.size(); j++) {
					allNodes.add(multimediaNodes.get(j));
					multimediaCount += multimediaNodes.get(j).getTime();
				}
			}

			List<RouteLink> routeNodes = routePoint.getLinks();
			for (RouteLink routeNode : routeNodes) {
				allLinks.add(routeNode);
			}

			// 从路线中获取路线轨迹信息
			List<List<GeoPoint>> pathPointCol = routePoint.getPaths();
			final int size = pathPointCol.size();
			if (size == 0) {
				continue;
			}
			for (int j = 0; j < size; j++) {
				List<GeoPoint> points = pathPointCol.get(j);
				for (GeoPoint point : points) {
					barPath.addPoint(point);
				}
			}

		}
		
		// Tab labels are refreshed on every rebuild, not only on the first draw.
		updateRouteLabels(routeIndex, routeName, multimediaCount, totalTraficDistance);

		// If the first merged node's type is not one of the listed codes, it is given the fixed
		// start label as its name.
		final RouteNode node = allNodes.get(0);
		String nodeType = String.valueOf(node.getType());
		if (!("7".equals(nodeType) || "2".equals(nodeType) || "5".equals(nodeType) || "11" .equals(nodeType) || "10".equals(nodeType)
				|| "3".equals(nodeType) || "9".equals(nodeType) || "4".equals(nodeType) || "6".equals(nodeType) || "8".equals(nodeType))) {
			node.setName("起点");
		}
		// Replaces any earlier overlay and lists for this index, so later restyling works on the
		// latest build.
		routeOverlays.put(routeIndex, barPath);
		routePoints.put(routeIndex, allNodes);
		routeNodes.put(routeIndex, allLinks);
		return true;
	}
	
	/**
	 * 触发选择新路线，更改路线板样式
	 * @param selectedIndex 选中路线
	 */
	private void highlightRouteTab(int selectedIndex) {
        // 染色，字体颜色修改
        int white = ContextCompat.getColor(activity, R.color.white);
        int routeMiles = ContextCompat.getColor(activity, R.color.route_miles);
        int routeTime = ContextCompat.getColor(activity, R.color.route_time);
		// The selected tab gets the highlight shape and white text; the others get a white
		// background and the miles or time colours. Indices outside 0 to 2 change nothing.
		switch (selectedIndex) {
			case 0:
				routeOneLayout.setBackgroundResource(R.drawable.route_major_bg_shape);
				routeTwoLayout.setBackgroundResource(R.color.white);
				routeThreeLayout.setBackgroundResource(R.color.white);
				
				routeOneName.setTextColor(white);
				routeOneTime.setTextColor(white);
				routeOneMiles.setTextColor(white);
				
				routeTwoName.setTextColor(routeMiles);
				routeTwoTime.setTextColor(routeTime);
				routeTwoMiles.setTextColor(routeMiles);
				routeThreeName.setTextColor(routeMiles);
				routeThreeTime.setTextColor(routeTime);
				routeThreeMiles.setTextColor(routeMiles);
				break;
			case 1:
				routeOneLayout.setBackgroundResource(R.color.white);
				routeTwoLayout.setBackgroundResource(R.drawable.route_major_bg_shape);
				routeThreeLayout.setBackgroundResource(R.color.white);
				
				routeOneName.setTextColor(routeMiles);
				routeOneTime.setTextColor(routeTime);
				routeOneMiles.setTextColor(routeMiles);
				routeTwoName.setTextColor(white);
				routeTwoTime.setTextColor(white);
				routeTwoMiles.setTextColor(white);
				routeThreeName.setTextColor(routeMiles);
				routeThreeTime.setTextColor(routeTime);
				routeThreeMiles.setTextColor(routeMiles);
				break;
			case 2:
				routeOneLayout.setBackgroundResource(R.color.white);
				routeTwoLayout.setBackgroundResource(R.color.white);
				routeThreeLayout.setBackgroundResource(R.drawable.route_major_bg_shape);
				
				routeOneName.setTextColor(routeMiles);
				routeOneTime.setTextColor(routeTime);
				routeOneMiles.setTextColor(routeMiles);
				routeTwoName.setTextColor(routeMiles);
				routeTwoTime.setTextColor(routeTime);
				routeTwoMiles.setTextColor(routeMiles);
				routeThreeName.setTextColor(white);
				routeThreeTime.setTextColor(white);
				routeThreeMiles.setTextColor(white);
				break;
		}
	}

	private void updateRouteTabVisibility(int visibleRouteCount) {
		// 根据路线数隐藏多余的路线标签
		if (2 >= visibleRouteCount) {
			dividerTwo.setVisibility(View.GONE);
			routeThreeLayout.setVisibility(View.GONE);
			if (1 == visibleRouteCount) {
				dividerOne.setVisibility(View.GONE);
				routeTwoLayout.setVisibility(View.GONE);
			}
		}
	}

	private void updateRouteLabels(int routeIndex,String routeName,int multimediaCount, int totalTraficDistance) {
		String lintTraficDistanceLabel = "";
		// Distances of 1000 or more are shown in kilometres rounded to one decimal, for example
		// 12345 gives 12.345, then round(123.45) = 123, then 12.3. Smaller values are shown in
		// metres as they are, for example 999. Any index other than 0 or 1 fills the third tab.
		if (totalTraficDistance >= 1000) {
			float f = totalTraficDistance / 1000.0f;
			// 进行四舍五入
			f = Math.round(f * 10) / 10.0f;
			lintTraficDistanceLabel = f + "公里";
		} else {
			lintTraficDistanceLabel = totalTraficDistance + "米";
		}
		if (routeIndex == tabZero) {
			routeOneName.setText(routeName);
			routeOneTime.setText(String.valueOf(multimediaCount) + "分钟");
			routeOneMiles.setText(lintTraficDistanceLabel);
		} else if (tabOne == routeIndex) {
			routeTwoName.setText(routeName);
			routeTwoTime.setText(String.valueOf(multimediaCount) + "分钟");
			routeTwoMiles.setText(lintTraficDistanceLabel);
		} else {
			routeThreeName.setText(routeName);
			routeThreeTime.setText(String.valueOf(multimediaCount) + "分钟");
			routeThreeMiles.setText(lintTraficDistanceLabel);
		}
	}
    
	/**
	 * 定位刷新任务
	 */
	Handler handler = new Handler() {      
        @Override
        public void handleMessage(Message msg) {   
            // Message 0 reposts refreshTask after refreshDelayMs, and refreshTask sends message 0
            // when it finishes, so the pair loops about every two seconds.
            switch (msg.what) {   
                case 0: 
                	handler.postDelayed(refreshTask, refreshDelayMs);
                    break;     
            }   
            super.handleMessage(msg); 
        }   
             
    };
    
    private void startRefreshTask() {
    	handler.postDelayed(refreshTask, refreshDelayMs);
    }

    Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
        	// Skipped until the first broadcast creates entityLayer. Because ticks come every 2 s,
        	// panning clears only on the first tick more than 8 s after the pan. A pan at t = 0
        	// with ticks at 2, 4, 6, 8 and 10 is cleared at 10, since at 8 the difference is not
        	// greater than 8000 ms.
        	if (entityLayer != null) {
        		if (navigating) {
        			locateMine();
        		}
        		
        		if (panning) {
        			long currentTime = System.currentTimeMillis();
					if (currentTime - lastPanTime > panTimeoutMs) {
						panning = false;
					}
				}
        	}
            // Sent even while the map is not ready, so the loop keeps running until onDestroyView
            // removes the task.
            handler.sendEmptyMessage(0);
        }
    };
    
    /**
     * 刷新收藏标签
     * @param annotation
     */
    private void refreshFavoriteButton(int annotation){
    	 // Values other than 0, 1 and 2 leave the button unchanged.
    	 if (annotation == 1) {
    		 favoriteButton.setClickable(true);
	    	 favoriteButton.setText("已收藏");
	    	 favoriteButton.setBackgroundColor(Color.GRAY);
	     } else if (annotation == 2) {
	    	 favoriteButton.setClickable(true);
	    	 favoriteButton.setText("收藏");
	    	 favoriteButton.setBackgroundColor(Color.parseColor("#1a8ef4"));
	     } else if(annotation == 0){
	    	 favoriteButton.setClickable(false);
	    	 favoriteButton.setText("无需收藏");
	    	 favoriteButton.setBackgroundColor(Color.GRAY);
	     }
    }
    
    /**
     * 查询路线是否已收藏
     */
	private void checkRouteFavorite(int index) {
		// Only routes whose last segment ends on a node of type 7 or 5 can be saved. For those, an
		// id key is built and looked up in the store. Earlier segments contribute every node
		// except their last, and the last segment contributes all its nodes; in both cases only
		// nodes with the listed type codes count. Ids are comma-joined, for example 4, 6, 9 give
		// "4,6,9". Any other route gets state 0.
		if(routes!=null){
			int size = routes.size();
			String routeName = "";
			List<RoutePoint> currentRoutes = null;
			if(index <= size){
				currentRoutes = routes.get(index);
				routeName = currentRoutes.get(currentRoutes.size() - 1).getName();
			}
			List<RouteNode> currentNodes = currentRoutes.get(currentRoutes.size()-1).getNodes();
			RouteNode currentNode = currentNodes.get(currentNodes.size()-1);
			String currentType = String.valueOf(currentNode.getType());
			if("7".equals(currentType) || "5".equals(currentType)){		
				String routeNode = "";
				List<Integer> routeArr = new ArrayList<Integer>();
				for(int i=0;i<currentRoutes.size();i++) {
					List<RouteNode> allNodes = currentRoutes.get(i).getNodes();						
					for(int j=0;j<allNodes.size();j++) {
						if (i==currentRoutes.size()-1) {
							RouteNode point = allNodes.get(j);
							String type = String.valueOf(point.getType());
							if ("7".equals(type) || "2".equals(type)
									|| "5".equals(type) || "11".equals(type)
									|| "10".equals(type) || "3".equals(type)
									|| "9".equals(type) || "4".equals(type)
									|| "6".equals(type) || "8".equals(type)) {
								routeArr.add(point.getId());
							}
							continue;
						}
						if(j==allNodes.size()-1){
							continue;
						}
						RouteNode node = allNodes.get(j);
						String nodeType = String.valueOf(node.getType());	
						if ("7".equals(nodeType) || "2".equals(nodeType)
								|| "5".equals(nodeType) || "11".equals(nodeType)
								|| "10".equals(nodeType) || "3".equals(nodeType)
								|| "9".equals(nodeType) || "4".equals(nodeType)
								|| "6".equals(nodeType) || "8".equals(nodeType)) {
							routeArr.add(node.getId());
						}
					}
				}
				
				for(int i=0;i<routeArr.size();i++){
					if(i!=routeArr.size()-1){
						routeNode+=routeArr.get(i)+",";
					}else{
						routeNode+=routeArr.get(i);
					}
				}	
				checkFavoriteStatus(routeNode,routeName,index);
			}else{
				favoriteStates.put(index, 0);
				// Only route 0 updates the button here, since it is the route selected when routes
				// are first shown.
				if (index == 0) {	
					refreshFavoriteButton(favoriteStates.get(index));
				}									
			}	
		}				
	}

	private void checkFavoriteStatus(String routeNode,String routeName,int index){
		// Records 1 when the store already has this id key and name, otherwise 2. The button is
		// then refreshed from route 0's state, whichever index was checked.
		if(favoriteStore.isCollected(routeNode, routeName)){
			favoriteStates.put(index, 1);
		}else{
			favoriteStates.put(index, 2);
		}
		refreshFavoriteButton(favoriteStates.get(0));
	}
	
}
