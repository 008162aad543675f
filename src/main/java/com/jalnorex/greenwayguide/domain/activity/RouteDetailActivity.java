/*
 * Shows the routes of one theme in a list and opens a map for the route the user taps. actionStart
 * stores the theme name and type in static fields. onCreate binds the views, attaches an adapter
 * over an empty list, then sends an HTTP request whose parameters carry the type. doAsyncTask
 * parses the response with the same type, appends the routes to the shared list, refreshes the
 * adapter and hides the loading view. Tapping a row hands that route's line segments to
 * AMapActivity.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.adapter.HotRouteListAdapter;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.struct.RouteInfo;
import com.jalnorex.greenwayguide.domain.struct.ThemeRouteInfo;
import com.jalnorex.greenwayguide.domain.util.JsonRouteParse;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.asynctask.ActivityTask;
import com.jalnorex.zcommon.struct.ActivityHttpReqParam;

import java.util.ArrayList;
import java.util.List;

public class RouteDetailActivity extends ActivityBase implements OnClickListener {
	
	/**
	 * Static. actionStart writes it just before the activity starts, and initWidget reads it for
	 * the title.
	 */
	private static String m_themeName;
	/**
	 * Also static. It is sent as the type in the request and passed to the parser, so both use the
	 * same value.
	 */
	private static int m_type;
	private Context m_context;
	private ListView m_detailListView;
	private Button m_backBtn;
	private TextView m_titleTv;
	private RelativeLayout m_backRl;
	private List<ThemeRouteInfo> m_routeList;
	private HotRouteListAdapter m_routeAdapter;
    private ViewGroup progressBar;
	
	public static void actionStart(Context context, String name, int type)
	{
		m_themeName = name;
		m_type = type;
		context.startActivity(new Intent(context, RouteDetailActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_detail);
		// 状态栏和导航栏半透明
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		m_context = this;
		// Order matters here. initAdapter needs the ListView that initWidget finds, and loadDatas
		// must run after initAdapter so m_routeList exists when results arrive.
		initWidget();
		initAdapter();
		loadDatas();
	}
	
	private void loadDatas()
	{
		String sService = "10200002";
		String sServiceUrl = CxApplication.getServiceCfg().getServiceUrl(sService);
		// For an m_type of 3 the query string becomes "_major=9&_minor=1&_exp=type=3".
		String sParam = "_major=9&_minor=1&_exp=type=" + m_type;
		ActivityHttpReqParam reqParam = new ActivityHttpReqParam(this, sService, sServiceUrl, sParam);
		new ActivityTask().execute(reqParam);
	}
	
	private void initAdapter()
	{
		m_routeList = new ArrayList<ThemeRouteInfo>();
		m_routeAdapter = new HotRouteListAdapter(m_context, m_routeList);
		m_detailListView.setAdapter(m_routeAdapter);
	}
	
	private void initWidget()
	{
		m_detailListView = (ListView)findViewById(R.id.route_detail_list);
		m_backBtn = (Button)findViewById(R.id.route_detail_back);
		m_titleTv = (TextView)findViewById(R.id.route_detail_title);
		m_backRl = (RelativeLayout)findViewById(R.id.detail_back_rl);
		this.progressBar = (ViewGroup) findViewById(R.id.ll_progressbar);
		m_titleTv.setText(m_themeName);
		m_backBtn.setOnClickListener(this);
		m_backRl.setOnClickListener(this);
		m_detailListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				jumpToMap(position);
			}
		});
	}
	
	private void jumpToMap(int position)
	{
		// The list has no header view, so the row position indexes m_routeList directly.
		ThemeRouteInfo routeInfo = m_routeList.get(position);
		ArrayList<ArrayList<RouteInfo>> lines = routeInfo.getRoute();
		// A route with no lines does not open the map, and the tap is ignored.
		if (lines.size() > 0)
		{
			AMapActivity.actionStart(m_context, LocationType.ROUTE, lines, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.route_detail_back)
		{
			finish();
		} else if (view.getId() == R.id.detail_back_rl)
		{
			finish();
		}
	}

	@Override
	public void doAsyncTask(String sService, String sResult, String sTemp) {
		List<ThemeRouteInfo> routeList = JsonRouteParse.parseThemeRoute(sResult, m_type);
		// Results are appended to any earlier entries rather than replacing them, and the adapter
		// is told to redraw afterwards.
		m_routeList.addAll(routeList);
		m_routeAdapter.notifyDataSetChanged();
		hideProgressBar();
	}
	
	/**
	 * 显示加载页面
	 */
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏加载页面
	 */
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}
	
	public void hideProgressBarBus()
	{
		progressBar.setVisibility(View.GONE);
	}
	
}
